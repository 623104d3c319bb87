/*
 * A Callable that loads the native-lib library each time it is invoked.
 */
package com.example

import java.util.concurrent.Callable

internal object NativeLibLoader : Callable<Unit> {

    override fun call() = loadNativeLibrary()

    private fun loadNativeLibrary() {
        System.loadLibrary("native-lib")
    }
}
