/*
 * Builds the mileage section's rows from one web response, parsed with Gson into ProbegResponse.
 * The header always comes first. Without PRO access nothing follows it, a missing response shows
 * the no-data view, and a non-200 status shows the error view.
 */
package com.example

import android.content.Context
import java.net.HttpURLConnection
import ru.likemobile.basegibdd.R
import com.google.gson.Gson

/**
 * The mileage check (PRO): the mileage recorded at each inspection date, oldest first.
 */
class MileageSection(proPresenter: PriceProvider, private val response: ResponseData?, private val vin: String) :
    BaseSection(proPresenter) {

    override fun fillItems(context: Context, items: MutableList<DataItem>) {
        items.add(createHeader("Проверка пробега"))
        if (!proPresenter.isAvailable) return
        if (response == null) {
            addNoData(context, items)
            return
        }
        if (response.status != HttpURLConnection.HTTP_OK) {
            // 7 is the same number ModeEvent lists for mileage.
            showError(context, items, 7, vin)
            return
        }
        val mileage = Gson().fromJson(response.body, ProbegResponse::class.java)
        // Keys are ISO dates, so key order is date order; without a history, the last mileage alone.
        val records = sortedMapOf<String, String>()
        mileage?.history?.let { records.putAll(it) }
        // Example: no History, Probeg "120000" and Date "2020-05-01" give one record; a null Date
        // becomes the empty key.
        if (records.isEmpty() && mileage != null && !mileage.mileage.isNullOrEmpty()) records[mileage.date ?: ""] = mileage.mileage
        if (records.isEmpty()) {
            addNotice(context, items, listOf<DataItem>(
                statusItem(context, "Пробег не найден", false),
                LeftTextItem("Сведений о пробеге автомобиля не найдено")))
            return
        }
        addStatus(context, items, "Найдены записи о пробеге", true)
        // Each record becomes a date row with the reading suffixed, e.g. "120000 км".
        records.forEach { (date, km) -> items.add(DetailItem(date, "$km км")) }
        items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
    }
}
