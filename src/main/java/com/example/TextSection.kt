/*
 * Builds a section from a header, title and text passed in by the caller. After the base items and
 * the header, and only when proPresenter reports availability, a null report gives the no-data
 * notice. Any other report shows the title with an icon and the text between two equal gaps,
 * whatever its status or body.
 */
package com.example

import android.content.Context

import ru.likemobile.basegibdd.R

internal class TextSection(proPresenter: PriceProvider, private val report: ResponseData?, private val vin: String, private val header: String, private val title: String, private val text: String) : BaseSection(proPresenter) {
    override fun fillItems(context: Context, items: MutableList<DataItem>) {
        super.fillItems(context, items)
        items.add(createHeader(header))
        if (proPresenter.isAvailable) {
            if (report == null) {
                addNoData(context, items)
            } else {
                items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
                items.add(IconItem(title, R.drawable.baseline_verified_user_black_24, context.resources.getColor(R.color.pdf_report_button)))
                items.add(LeftTextItem(text))
                items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
            }
        }
    }
}
