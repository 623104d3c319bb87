package com.example

/**
 * One source's answer for a report: the raw body, the failure if any, the HTTP-like status and the
 * source key ("history", "osago", ...); cached marks an answer read back from gibdd_cache.
 */
data class ResponseData(
    val body: String,
    val exception: Throwable?,
    val status: Int,
    val key: String,
    val cached: Boolean = false
)
