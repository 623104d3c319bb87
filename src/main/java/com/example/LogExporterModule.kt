/*
 * Provides one LogExporter per graph, built from the injected application Context.
 */
package com.example

import android.content.Context
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
class LogExporterModule {
    @Provides
    @Singleton
    fun provideLogExporter(ctx: Context): LogExporter {
        return LogExporter(ctx)
    }

}
