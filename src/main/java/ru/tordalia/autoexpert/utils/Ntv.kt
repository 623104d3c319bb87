package ru.tordalia.autoexpert.utils

import android.content.Context

/**
 * The native part of native-lib (stubs/native/native-lib.c): add gives the text the AE-Session key
 * is hashed from for session number n. The library must be loaded first (NativeLibLoader).
 */
object Ntv {
    @JvmStatic
    external fun add(context: Context, n: Int): String
}
