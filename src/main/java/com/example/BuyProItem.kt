package com.example

/**
 * A button row that starts the PRO purchase.
 */
class BuyProItem(val text: String) : DataItem(13)
