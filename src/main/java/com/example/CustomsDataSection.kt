/*
 * Builds the customs-data section of a details list from a stored report response. It always adds
 * a header first. Only when proPresenter reports availability does it turn the report into items.
 * A missing report gives the no-data notice. An HTTP 200 report is parsed by Gson as a
 * VinKitResponse, and its inner code decides the outcome. Any other HTTP status gives the
 * not-found notice. The only value shown is the asmCountry entry of requestResult.
 */
package com.example

import android.content.Context

import ru.likemobile.basegibdd.R
import com.google.gson.Gson
import java.net.HttpURLConnection

class CustomsDataSection(private val vin: String, private val report: ResponseData?, proPresenter: PriceProvider) : BaseSection(proPresenter) {
    override fun fillItems(context: Context, items: MutableList<DataItem>) {
        items.add(createHeader("Данные таможни"))
        if (proPresenter.isAvailable) {
            if (report == null) {
                addNoData(context, items)
                return
            }
            if (report.status == HttpURLConnection.HTTP_NOT_FOUND) {
                addNotFoundItems(context, items)
            } else if (report.status == HttpURLConnection.HTTP_OK) {
                // The inner code is checked apart from the HTTP status: 200 leads to a result, 206
                // to the no-data notice, and any other code to the not-found notice.
                val response: VinKitResponse = Gson().fromJson(report.body, VinKitResponse::class.java)
                if (response.code == 200) {
                    // A non-empty answers collection is treated as not found even when
                    // requestResult holds entries.
                    if (!response.answers.isEmpty()) {
                        addNotFoundItems(context, items)
                    } else if (response.requestResult.isEmpty()) {
                        addNotFoundItems(context, items)
                    } else {
                        // Only the asmCountry entry is shown. For example, a result that has other
                        // entries but no asmCountry key still gives the not-found notice.
                        val country: VinKitEntry? = response.requestResult["asmCountry"]
                        if (country == null) {
                            addNotFoundItems(context, items)
                        } else {
                            items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
                            val dataItems = listOf(IconItem("Найдены данные", R.drawable.baseline_verified_user_black_24, context.resources.getColor(R.color.pdf_report_button)), DetailItem("Страна импортер", country.value))
                            items.addAll(dataItems)
                            items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_default_space)))
                        }
                        val keyIterator: Iterator<*> = response.requestResult.keys.iterator()
                        while (keyIterator.hasNext()) {
                            val key: String? = keyIterator.next() as String?
                            val parameter: VinKitEntry? = response.requestResult[key]
                            if (parameter != null) {
                            }
                        }
                    }
                } else if (response.code == 206) {
                    addNoData(context, items)
                } else {
                    addNotFoundItems(context, items)
                }
            } else {
                addNotFoundItems(context, items)
            }
        }
    }

    private fun addNotFoundItems(context: Context, items: MutableList<DataItem>) {
        addNotice(context, items, listOf(LeftTextItem("При запросе в таможенные органы РФ не удалось найти информации об этом авто")))
    }
}
