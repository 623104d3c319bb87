package com.example

import timber.log.Timber

/**
 * The app's logging facade over Timber; every form the callers use writes through the planted trees.
 */
object Logger {

    @JvmStatic
    fun d(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun debug(message: String, vararg args: Any?) = Timber.d(message, *args)

    @JvmStatic
    fun log(message: String) = Timber.d(message)

    @JvmStatic
    fun log(t: Throwable) = Timber.d(t)

    @JvmStatic
    fun e(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun e(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun error(message: String, vararg args: Any?) = Timber.e(message, *args)

    @JvmStatic
    fun error(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun logError(t: Throwable) = Timber.e(t)

    @JvmStatic
    fun warn(message: String) = Timber.w(message)

    @JvmStatic
    fun tag(tag: String): Timber.Tree = Timber.tag(tag)

    @JvmStatic
    fun withTag(tag: String): Tagged = Tagged(tag)

    class Tagged(private val tag: String) {
        fun log(message: String) = Timber.tag(tag).d(message)
    }
}
