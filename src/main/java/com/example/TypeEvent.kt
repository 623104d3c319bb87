package com.example

/**
 * A clickable row reporting an int-coded request (4 = start the PRO purchase).
 */
class TypeEvent(val type: Int) : ClickableItem()
