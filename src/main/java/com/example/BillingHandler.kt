package com.example

import android.content.Context
import javax.inject.Inject
import ru.tordalia.autoexpert.CheckAutoApp
import timber.log.Timber

/**
 * Started from the home screen: connects to billing and reads the PRO state.
 */
class BillingHandler(private val context: Context) {
    @Inject lateinit var billingFlow: BillingFlow
    @Inject lateinit var billingFactory: BillingFlowFactory

    fun start() {
        (context.applicationContext as CheckAutoApp).component.inject(this)
        val presenter = billingFactory.create(billingFlow)
        Timber.d("PRO %s available: %s", presenter.productId, presenter.isAvailable)
    }
}
