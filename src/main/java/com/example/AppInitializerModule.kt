/*
 * Supplies one AppInitializer per graph, built from the Application and the shared AppPreferences.
 */
package com.example

import android.app.Application
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class AppInitializerModule {
    @Provides
    @Singleton
    fun provideAppInitializer(app: Application, prefs: AppPreferences): AppInitializer {
        return AppInitializer(app, prefs)
    }

}
