/*
 * Turns the stored answer of the accident web check into report rows. webBody writes the header
 * and handles a missing or failed answer, then Gson parses the body. The section ends with either
 * a no-accidents notice, or one block of detail rows per accident followed by a single legend.
 */
package com.example

import android.content.Context
import java.net.HttpURLConnection
import ru.likemobile.basegibdd.R
import com.google.gson.Gson

/**
 * The accident check: each accident found, with the map of its damaged points, and the legend of
 * damage types after them.
 */
class AiUsdtpSection(private val response: ResponseData?, private val vin: String) : BaseSection() {

    override fun fillItems(context: Context, items: MutableList<DataItem>) {
        val body = webBody(context, items, "Участие в ДТП", vin, response) ?: return
        val data = Gson().fromJson(body, RequestResultResponse::class.java)
        // The body carries its own status: one other than 200, or a missing requestResult, is
        // shown as no accidents found rather than as an error.
        val accidents = data?.takeIf { it.status == HttpURLConnection.HTTP_OK }?.requestResult?.accidents
        if (accidents.isNullOrEmpty()) {
            addNotice(context, items, listOf<DataItem>(
                statusItem(context, "ДТП не найдены", true),
                LeftTextItem("Сведений об участии автомобиля в ДТП не найдено")))
            return
        }
        addStatus(context, items, "Найдены ДТП", false)
        accidents.forEachIndexed { i, accident ->
            // Captions appear only when there are several accidents.
            if (accidents.size > 1) items.add(DetailItem("Запись №" + (i + 1), ""))
            items.add(DetailItem("Дата и время", accident.accidentDateTime))
            items.add(DetailItem("Тип происшествия", accident.accidentType))
            items.add(DetailItem("Регион", accident.regionName))
            // trim drops the joining space when a part is missing: a null mark with model Focus
            // gives Focus, and both null give an empty value.
            items.add(DetailItem("Марка, модель", "${accident.vehicleMark ?: ""} ${accident.vehicleModel ?: ""}".trim()))
            items.add(DetailItem("Год выпуска", accident.vehicleYear))
            items.add(DetailItem("Номер происшествия", accident.accidentNumber))
            val points = accident.damagePoints
            if (!points.isNullOrEmpty()) items.add(MapPointsItem(points, System.nanoTime()))
            items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_three_space)))
        }
        items.add(DtpTypesItem())
    }
}
