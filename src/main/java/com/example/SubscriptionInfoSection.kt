/*
 * Adds one subscription price line, but only when the price provider reports unavailable and the
 * billing processor returns details for the provider's product id. Otherwise it adds no item of
 * its own.
 */
package com.example

import android.content.Context
import ru.likemobile.basegibdd.R

/*блок отображение цены за продление подписки*/
class SubscriptionInfoSection(
    private val proPricePresenter: PriceLabelProvider,
    private val billingProcessor: BillingFlow
) : BaseSection(){
    override fun fillItems(context: Context, items: MutableList<DataItem>) {
        super.fillItems(context, items)
        if (!proPricePresenter.isAvailable()) {
            val details = billingProcessor.processor.getDetails(proPricePresenter.getProductId())
            if (details != null) {
                // The product's price text is inserted into the string resource's format argument.
                val prices = context.getString(R.string.gibdd_subscription_info, details.priceText)
                items.add(SubscriptionItem(prices))
            }
        }
    }
}
