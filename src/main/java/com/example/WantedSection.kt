package com.example

import android.content.Context
import java.net.HttpURLConnection
import ru.likemobile.basegibdd.R
import com.google.gson.Gson

/**
 * The wanted check: each wanted record found, or the not-wanted notice.
 */
class WantedSection(private val response: ResponseData?, private val vin: String) : BaseSection() {

    override fun fillItems(context: Context, items: MutableList<DataItem>) {
        val body = webBody(context, items, "Проверка на розыск", vin, response) ?: return
        val data = Gson().fromJson(body, RestResponse::class.java)
        val records = data?.takeIf { it.status == HttpURLConnection.HTTP_OK }?.requestResult?.records
        if (records.isNullOrEmpty()) {
            addNotice(context, items, listOf<DataItem>(
                statusItem(context, "Не числится в розыске", true),
                LeftTextItem("Сведений о розыске автомобиля не найдено")))
            return
        }
        addStatus(context, items, "Автомобиль в розыске", false)
        records.forEachIndexed { i, record ->
            if (records.size > 1) items.add(DetailItem("Запись №" + (i + 1), ""))
            items.add(DetailItem("Модель", record.model))
            items.add(DetailItem("Год выпуска", record.manufactureYear))
            items.add(DetailItem("Дата постановки в розыск", record.dataDate))
            items.add(DetailItem("Регион инициатора розыска", record.registrationStart))
            items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
        }
    }
}
