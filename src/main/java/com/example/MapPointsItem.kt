package com.example

/**
 * The damage map of one accident: the damaged points of the car. The report draws the same points
 * as an image; seed makes each map address unique.
 */
class MapPointsItem(private val points: ArrayList<String>, private val seed: Long) : DataItem(21) {

    fun points(): ArrayList<String> = points

    fun seed(): Long = seed
}
