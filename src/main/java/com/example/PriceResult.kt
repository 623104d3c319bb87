/*
 * Holds two Long amounts, osago and fee, with data-class value equality.
 */
package com.example

data class PriceResult(
    val osago: Long,
    val fee: Long
)
