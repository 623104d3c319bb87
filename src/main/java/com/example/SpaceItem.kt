package com.example

/**
 * An empty gap of the given height in pixels.
 */
class SpaceItem(val height: Int) : DataItem(9)
