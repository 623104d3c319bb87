/*
 * Builds a DtpBoardingController from a context and preferences, adding nothing else.
 */
package com.example

import android.content.Context

class DtpBoardingControllerFactory {

    fun createDtpBoardingController(ctx: Context, preferences: AppPreferences) =
        DtpBoardingController(ctx, preferences)

}
