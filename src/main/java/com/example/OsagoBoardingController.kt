/*
 * Sends the user either to the OSAGO boarding screen or to an external web page, depending on the
 * eosagoBoarding preference, which acts as a one-shot switch.
 */
package com.example

import android.app.Activity
import android.content.Context
import android.content.Intent
import ru.tordalia.autoexpert.ui.eosago.OsagoBoardingActivity

class OsagoBoardingController(ctx: Context, private val preferences: AppPreferences) {

    fun shouldShowOsagoBoarding(): Boolean {
        return preferences.eosagoBoarding
    }

    fun markOsagoBoardingShown() {
        preferences.setEosagoBoarding(false)
    }

    fun startOsagoBoarding(act: Activity) {
        if (shouldShowOsagoBoarding()) {
            // The flag is cleared before launching, so once the screen has been shown, every later
            // call goes to the browser.
            markOsagoBoardingShown()
            act.startActivity(Intent(act, OsagoBoardingActivity::class.java))
        } else {
            BrowserLauncher.open(act, "https://car-check.example/osago")
        }
    }

}
