package com.example

/**
 * Makes the PRO presenter over a billing connection.
 */
interface BillingFlowFactory {
    fun create(billingFlow: BillingFlow): PriceLabelProvider
}

/**
 * Also keeps the product's price in the preferences whenever the catalog gives one.
 */
class BillingFlowFactoryImpl(private val prefs: AppPreferences) : BillingFlowFactory {
    override fun create(billingFlow: BillingFlow): PriceLabelProvider {
        val presenter = BaseGibddProPresenter(billingFlow)
        billingFlow.processor.getDetails(presenter.productId)?.let { prefs.setProductPrice(presenter.productId, it.price) }
        return presenter
    }
}
