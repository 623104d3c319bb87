package com.example

import android.view.Gravity

/**
 * An action button row for a VIN: code tells the action (5 order e-OSAGO, 6 order an inspection
 * card), colorRes is the button background.
 */
class ActionItem(val vin: String, val code: Int, colorRes: Int, val text: String) : DataItem(20) {
    val backgroundRes: Int = colorRes
    val isArrowVisible: Boolean = true
    val textAppearance: Int = -1
    val gravity: Int = Gravity.CENTER
}
