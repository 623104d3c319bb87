package com.example

import android.view.Gravity

/**
 * The alignment is always 18, whatever gravity is passed to the constructor.
 */
class CenterTextItem(text: String, gravity: Int = Gravity.CENTER) : HeaderItem(text, gravity) {
    override val alignment: Int
        get() = 18
}
