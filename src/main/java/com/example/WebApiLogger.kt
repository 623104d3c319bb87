/*
 * Writes each line from the logging interceptor to Timber at debug level, tagged WebAPI.
 */
package com.example

import okhttp3.logging.HttpLoggingInterceptor
import timber.log.Timber

internal object WebApiLogger : HttpLoggingInterceptor.Logger {

    override fun log(message: String) {
        Timber.tag("WebAPI").d(message)
    }
}
