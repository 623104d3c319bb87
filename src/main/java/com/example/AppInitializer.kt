package com.example

import android.app.Application

/**
 * Holds what app-wide start-up work needs: the application and its preferences.
 */
class AppInitializer(val app: Application, val prefs: AppPreferences)
