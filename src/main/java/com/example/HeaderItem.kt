package com.example

import android.view.Gravity

/**
 * A text row shown by HeaderViewHolder. Its layout follows layoutType: 1 a section header, 25 a PRO
 * section header, 26 the subscription line; subclasses use 2 (plain text) and 18 (small text).
 */
open class HeaderItem(val text: String, val gravity: Int = Gravity.LEFT, private val type: Int = 1) : DataItem(type) {
    open val layoutType: Int
        get() = type

    override val viewType: Int
        get() = layoutType
}
