package com.example

/**
 * The share-report button row.
 */
class ShareItem(val text: String, val icon: Int, val enabled: Boolean) : DataItem(27)
