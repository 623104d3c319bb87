/*
 * Provides one RxBus instance shared by everything injected from this graph.
 */
package com.example

import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class HelperModule {
    @Provides
    @Singleton
    fun provideRxBus(): RxBus {
        return RxBus()
    }
}
