package com.example

/**
 * The rating prompt row of the vehicle passport check: its button reports this item, and the
 * report answers with RatingHelper.showPrompt.
 */
class VinActionItem(val vin: String) : DataItem(5)
