/*
 * Pairs two PriceResult values, moskow and region, with a Long probeg.
 */
package com.example

data class CalculationResult(val moskow: PriceResult, val region: PriceResult, val probeg: Long)
