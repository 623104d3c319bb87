package com.example

/**
 * A text on a colored background; color is a background resource.
 */
class TitleItem(val text: String, val color: Int) : DataItem(22)
