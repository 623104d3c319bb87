package com.example

/**
 * One gibdd_cache row: a check's answer (content, status) for a VIN, stamped with the time it was
 * stored.
 */
data class CacheRecord(
    val vin: String,
    val checkType: String,
    val content: String,
    val status: Int,
    val timeUpdate: Long
)
