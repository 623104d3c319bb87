package com.example

/**
 * A status line: an icon (-1 = none) and a text, both in color (a color int).
 */
class IconItem(val text: String, val icon: Int, val color: Int) : DataItem(4)
