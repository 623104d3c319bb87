package com.example

/**
 * One pager slide: a drawable (-1 = none), a string and an optional image width (dimen, 0 = the
 * layout's own).
 */
class TutorialItem(val icon: Int, val title: Int, val width: Int = 0)
