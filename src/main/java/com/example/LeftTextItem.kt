package com.example

import android.view.Gravity

/**
 * The alignment is always 2, whatever gravity is passed to the constructor.
 */
class LeftTextItem(text: String, gravity: Int = Gravity.LEFT) : HeaderItem(text, gravity) {
    override val alignment: Int
        get() = 2
}
