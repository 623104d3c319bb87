package com.example

import android.content.Context
import java.net.HttpURLConnection
import ru.likemobile.basegibdd.R
import com.google.gson.Gson

/**
 * The registration history check: the vehicle card from the traffic-police record. owner marks a
 * VIN whose owner has confirmed it (the vin_owner entry of the cache).
 */
class HistorySection(private val response: ResponseData?, private val vin: String, private val owner: Boolean) :
    BaseSection() {

    override fun fillItems(context: Context, items: MutableList<DataItem>) {
        val body = webBody(context, items, "История регистрации", vin, response) ?: return
        val vehicle = Gson().fromJson(body, HistoryResponse::class.java)
            ?.takeIf { it.status == HttpURLConnection.HTTP_OK }?.requestResult?.vehicle
        if (vehicle == null) {
            addNotice(context, items, listOf<DataItem>(LeftTextItem("Сведения о регистрации автомобиля не найдены")))
            return
        }
        items.add(VehicleInfoItem(vehicle))
        if (owner) {
            items.add(IconItem("Вы владелец этого автомобиля", R.drawable.ic_succes,
                context.resources.getColor(R.color.pdf_report_button)))
        }
    }
}
