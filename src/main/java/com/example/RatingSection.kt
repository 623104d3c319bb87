package com.example

import android.content.Context
import java.net.HttpURLConnection
import ru.likemobile.basegibdd.R
import com.google.gson.Gson

/**
 * The vehicle passport (PTS) check from the history record. Its rows open once the app has been
 * rated; until then the section shows the rating prompt row.
 */
class RatingSection(private val response: ResponseData?, private val vin: String, private val ratingHelper: RatingHelper) :
    BaseSection() {

    override fun fillItems(context: Context, items: MutableList<DataItem>) {
        items.add(HeaderItem("Проверка ПТС"))
        if (response == null) {
            addNoData(context, items)
            return
        }
        if (!ratingHelper.isRated) {
            items.add(VinActionItem(vin))
            return
        }
        val passport = if (response.status == HttpURLConnection.HTTP_OK)
            Gson().fromJson(response.body, HistoryResponse::class.java)?.requestResult?.vehiclePassport else null
        if (passport == null) {
            addNotice(context, items, listOf<DataItem>(LeftTextItem("Сведения о ПТС не найдены")))
        } else {
            items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
            items.add(DetailItem("Номер ПТС", passport.number))
            items.add(DetailItem("Выдан", passport.issue))
            items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
        }
    }
}
