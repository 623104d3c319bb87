package com.example

import android.content.Context
import java.net.HttpURLConnection
import ru.likemobile.basegibdd.R
import com.google.gson.Gson

/**
 * The ownership periods of the history check: the owner count, then one row per period. It adds
 * nothing while the history is missing or failed; HistorySection shows that.
 */
class HistoryItemsSection(private val response: ResponseData?, private val vin: String) : BaseSection() {

    override fun fillItems(context: Context, items: MutableList<DataItem>) {
        if (response == null || response.status != HttpURLConnection.HTTP_OK) return
        val history = Gson().fromJson(response.body, HistoryResponse::class.java)
        if (history == null || history.status != HttpURLConnection.HTTP_OK) return
        val periods = history.requestResult?.ownershipPeriods?.ownershipPeriods
        if (periods.isNullOrEmpty()) return
        items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
        items.add(ColoredStatusItem(periods.size))
        periods.forEachIndexed { i, period -> items.add(ReasonItem(period, i)) }
        items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
    }
}
