/*
 * Shared no-op click listener; the AlertDialog still dismisses itself after the button press.
 */
package com.example

import android.content.DialogInterface

internal object CloseListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {}
}
