/*
 * After calling the base fillItems, adds one ShareItem with the share title string and share
 * drawable, only when proPresenter reports availability.
 */
package com.example

import android.content.Context

import ru.likemobile.basegibdd.R

class ShareSection internal constructor(proPresenter: PriceProvider, private val enabled: Boolean) : BaseSection(proPresenter) {
    override fun fillItems(context: Context, items: MutableList<DataItem>) {
        super.fillItems(context, items)
        if (proPresenter.isAvailable) {
            val text: String = context.getString(R.string.share_report_title)
            items.add(ShareItem(text, R.drawable.share, true))
        }
    }
}
