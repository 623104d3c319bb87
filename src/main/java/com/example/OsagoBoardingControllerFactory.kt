/*
 * Builds an OsagoBoardingController from a context and preferences, adding nothing else.
 */
package com.example

import android.content.Context

class OsagoBoardingControllerFactory {
    fun createOsagoBoardingController(ctx: Context, preferences: AppPreferences) =
        OsagoBoardingController(ctx, preferences)
}
