package com.example

/**
 * One gos_num row: a plate and the VIN found for it.
 */
data class GosNumRecord(val gosNum: String?, val vin: String?)
