package com.example

import android.content.Context

import ru.likemobile.basegibdd.R

internal class TextSection(proPresenter: PriceProvider, private val report: ResponseData?, private val vin: String, private val header: String, private val title: String, private val text: String) : BaseSection(proPresenter) {
    override fun fillItems(context: Context, dataList: MutableList<DataItem>) {
        // Base items are added before the header.
        super.fillItems(context, dataList)
        dataList.add(createHeader(header))
        if (proPresenter.isAvailable) {
            // A null report shows error items. Any non-null report shows the fixed title and text,
            // whatever its status or body.
            if (report == null) {
                addNoData(context, dataList)
            } else {
                dataList.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
                dataList.add(IconItem(title, R.drawable.baseline_verified_user_black_24, context.resources.getColor(R.color.pdf_report_button)))
                dataList.add(LeftTextItem(text))
                dataList.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
            }
        }
    }
}
