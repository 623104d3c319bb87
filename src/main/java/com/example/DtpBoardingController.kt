/*
 * Sends the user either to the DTP boarding screen or to an external web page, using a boolean
 * preference as a one-shot switch between the two.
 */
package com.example

import android.app.Activity
import android.content.Context
import android.content.Intent
import ru.tordalia.autoexpert.ui.edtp.DtpBoardingActivity

class DtpBoardingController(ctx: Context, private val preferences: AppPreferences) {




    fun shouldShowDtpBoarding(): Boolean {
        return preferences.edtpBoarding
    }

    fun markDtpBoardingShown() {
        preferences.setEdtpBoarding(false)
    }

    fun startDtpBoarding(act: Activity) {
        if (shouldShowDtpBoarding()) {
            // The flag is cleared before the screen starts, so every later call opens the browser
            // instead.
            markDtpBoardingShown()
            act.startActivity(Intent(act, DtpBoardingActivity::class.java))
        } else {
            BrowserLauncher.open(act, "http://audahistory.audatex.ru/")
        }
    }

}
