/*
 * Builds the pledge check rows from the bank answer. The header is always added. After it comes
 * nothing when PRO is not paid, a no-data row when no answer is held, or a retry row for mode 4 on
 * failure. Otherwise the parsed pledges appear as a notice or as detail blocks.
 */
package com.example

import android.content.Context
import java.net.HttpURLConnection
import ru.likemobile.basegibdd.R
import com.google.gson.Gson

/**
 * The pledge registry check (PRO): each pledge notice found, or the no-pledge notice.
 */
class BankSection(proPresenter: PriceProvider, private val response: ResponseData?, private val vin: String) :
    BaseSection(proPresenter) {

    override fun fillItems(context: Context, items: MutableList<DataItem>) {
        items.add(createHeader("Проверка на залог"))
        if (!proPresenter.isAvailable) return
        if (response == null) {
            addNoData(context, items)
            return
        }
        if (response.status != HttpURLConnection.HTTP_OK) {
            // Mode 4 is the mode GibddDetailsActivity.dispatchEvent maps to fetchBank, so this row
            // reloads this source.
            showError(context, items, 4, vin)
            return
        }
        // Gson gives null for an empty body, so an empty body, like a report without items, shows
        // the no-pledge notice.
        val pledges = Gson().fromJson(response.body, PledgeReport::class.java)?.items
        if (pledges.isNullOrEmpty()) {
            addNotice(context, items, listOf<DataItem>(
                statusItem(context, "Залогов не найдено", true),
                LeftTextItem("В реестре уведомлений о залоге движимого имущества записей не найдено")))
            return
        }
        addStatus(context, items, "Автомобиль в залоге", false)
        pledges.forEachIndexed { i, pledge ->
            if (pledges.size > 1) items.add(DetailItem("Запись №" + (i + 1), ""))
            items.add(DetailItem("Дата регистрации", pledge.regDate))
            items.add(DetailItem("Номер уведомления", pledge.regNumber))
            items.add(DetailItem("Залогодатель", pledge.pledgor))
            items.add(DetailItem("Залогодержатель", pledge.mortgagees))
            items.add(DetailItem("Сведения", pledge.regInfoText))
            items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
        }
    }
}
