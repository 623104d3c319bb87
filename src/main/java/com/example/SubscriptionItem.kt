package com.example

import android.view.Gravity

/**
 * The subscription price line (layout gibdd_details_item_subscription_info).
 */
class SubscriptionItem(text: String) : HeaderItem(text, Gravity.CENTER, 26)
