package com.example

import android.view.Gravity

/**
 * The layout type is always 2, whatever gravity is passed to the constructor.
 */
class LeftTextItem(text: String, gravity: Int = Gravity.LEFT) : HeaderItem(text, gravity) {
    override val layoutType: Int
        get() = 2
}
