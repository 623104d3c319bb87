/*
 * Binds BillingFlowFactory to BillingFlowFactoryImpl, one instance per graph, built with the
 * shared AppPreferences.
 */
package com.example

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class SettingsModule {
    @Provides
    @Singleton
    fun provideBillingFactory(prefs: AppPreferences): BillingFlowFactory {
        return BillingFlowFactoryImpl(prefs)
    }
}
