/*
 * Builds the VIN equipment section: a header, then, only when the provider reports available,
 * items from the VIN response. A 404 status shows a notice that decoding works only for
 * 17-character VINs. A 200 status is parsed with Gson and branches on the body's own code. Other
 * statuses call showError with code 5 and the vin.
 */
package com.example

import android.content.Context
import ru.likemobile.basegibdd.R
import com.google.gson.Gson
import java.net.HttpURLConnection
import android.view.Gravity

class VinKitSection(
    private val rxBus: RxBus,
    private val vin: String, private val vinResult: ResponseData?, proPresenter: PriceProvider
) : BaseSection(proPresenter) {
    override fun fillItems(
        context: Context,
        items: MutableList<DataItem>
    ) {
        //header
        items.add(createHeader("Комплектация по VIN"))
        //content
        if (proPresenter.isAvailable()) {
            if (vinResult == null) {
                addNoData(context, items)
            } else {
                when {
                    vinResult.status == HttpURLConnection.HTTP_NOT_FOUND -> {
                        addNotice(
                            context, items,
                            listOf(
                                LeftTextItem(
                                    "На данный момент расшифровка комплектации по VIN возможна только " +
                                            "при проверке 17ти значного VIN номера", Gravity.CENTER
                                )
                            )
                        )
                    }
                    vinResult.status == HttpURLConnection.HTTP_OK -> {
                        val kitResponse = Gson().fromJson(vinResult.body, VinKitResponse::class.java)
                        if (kitResponse.code == 200) {
                            // Non-empty answers take priority over decoded fields: the section
                            // shows no-data items and posts the whole response on the bus for
                            // subscribers to handle.
                            if (kitResponse.answers.isNotEmpty()) {
                                addNoData(context, items)
                                rxBus.post(ModelWrapper(kitResponse))
                            } else if (kitResponse.requestResult.isNotEmpty()) {
                                // Rows follow the map's key iteration order, and keys whose value
                                // is null are skipped.
                                for (key in kitResponse.requestResult.keys) {
                                    val item = kitResponse.requestResult[key]
                                    if (item != null) items.add(DetailItem(item.title, item.value))
                                }
                                items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
                            } else {

                                // A body code of 200 with neither answers nor decoded fields is
                                // treated as an error.
                                showError(context, items, 5, vin)
                            }
                        } else if (kitResponse.code == 206) {
                            //показвыам что ничего не найдено
                            addNoData(context, items)
                            // A body code of 206 is handled like the answers case, with no-data
                            // items plus a bus post.
                            rxBus.post(ModelWrapper(kitResponse))
                        } else {
                            showError(context, items, 5, vin)
                        }
                    }
                    else -> {
                        showError(context, items, 5, vin)
                    }
                }
            }
        }
    }
}
