package com.example

import android.content.Context

/**
 * The free-trial offer: while PRO is not paid, a button with the trial text that starts the
 * purchase.
 */
class SubscriptionTrySection(private val vin: String, proPresenter: PriceProvider, private val text: String) :
    BaseSection(proPresenter) {

    override fun fillItems(context: Context, items: MutableList<DataItem>) {
        if (!proPresenter.isAvailable) items.add(BuyProItem(text))
    }
}
