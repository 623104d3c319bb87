package com.example

import android.view.Gravity

/**
 * The layout type is always 18, whatever gravity is passed to the constructor.
 */
class CenterTextItem(text: String, gravity: Int = Gravity.CENTER) : HeaderItem(text, gravity) {
    override val layoutType: Int
        get() = 18
}
