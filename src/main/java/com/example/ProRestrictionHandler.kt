package com.example

import android.content.Context
import java.net.HttpURLConnection
import ru.likemobile.basegibdd.R
import com.google.gson.Gson

/**
 * Technical-inspection section. Its content is shown only when proPresenter reports it available.
 */
class ProRestrictionHandler(
    private val gson: Gson,
    proPresenter: PriceProvider,
    private val response: ResponseData?,
    private val vin: String
) : BaseSection(proPresenter) {

    /**
     * The header goes in before the availability check, so an unavailable section still shows its
     * title and nothing else.
     */
    override fun fillItems(context: Context, dataList: MutableList<DataItem>) {
        dataList.add(createHeader("Проверка техосмотра"))
        if (!proPresenter.isAvailable())
            return

        if (response == null)
            addNoData(context, dataList)
        else if (response.status == HttpURLConnection.HTTP_OK) {
            val osagoResponse = gson.fromJson(response.body, TechInspectionResponse::class.java)
            // A null or empty record list shows the not-found notice with an order button using
            // code 6.
            if (osagoResponse.records.isNullOrEmpty()) {
                showError(
                    context,
                    dataList,
                    listOf<DataItem>(
                        IconItem(
                            "Карт ТО не найдено", R.drawable.baseline_report_problem_black_24,
                            context.resources.getColor(R.color.gibdd_details_history_danger)
                        ),
                        LeftTextItem(context.resources.getString(R.string.gibdd_tech_check_text))
                    ),
                    listOf<DataItem>(
                        ActionItem(
                            vin,
                            6,
                            R.color.blue_new_expert,
                            context.getString(R.string.order_electronic_to)
                        )
                    )
                )
            } else {
                dataList.add(
                    SpaceItem(
                        context.resources.getDimensionPixelSize(
                            R.dimen.gibdd_details_twin_space
                        )
                    )
                )
                dataList.add(
                    IconItem(
                        "Найдены записи ТО",
                        R.drawable.baseline_verified_user_black_24,
                        context.resources.getColor(R.color.pdf_report_button)
                    )
                )
                var j = 0
                for (osagoItem in osagoResponse.records) {
                    if (osagoResponse.records.size > 1) {
                        dataList.add(DetailItem("Запись №" + (j + 1), ""))
                    }
                    dataList.add(DetailItem("Номер ДК", osagoItem.dkNumber))
                    dataList.add(DetailItem("VIN", osagoItem.vin))
                    // The body number comes from the response, not the record, so every record
                    // shows the same value.
                    dataList.add(DetailItem("Номер Кузова", osagoResponse.bodyNumber))
                    dataList.add(DetailItem("Гос Номер", osagoItem.plateNumber))
                    dataList.add(DetailItem("Оператор ТО", osagoItem.operator))
                    dataList.add(DetailItem("ФИО эксперта", osagoItem.expert))
                    dataList.add(DetailItem("Дата диагностики", osagoItem.diagnosticStart))
                    dataList.add(DetailItem("Действует до", osagoItem.diagnosticEnd))
                    // Only the last record gets the default gap and the order button, so the
                    // button appears once, after all records.
                    if (j != osagoResponse.records.size - 1) {
                        dataList.add(
                            SpaceItem(
                                context.resources.getDimensionPixelSize(
                                    R.dimen.gibdd_details_three_space
                                )
                            )
                        )
                    } else {
                        dataList.add(
                            SpaceItem(
                                context.resources.getDimensionPixelSize(
                                    R.dimen.gibdd_details_default_space
                                )
                            )
                        )
                        dataList.add(
                            ActionItem(
                                vin,
                                6,
                                R.color.blue_new_expert,
                                context.getString(R.string.order_electronic_to)
                            )
                        )
                    }
                    j++
                }
            }
        } else {
            // Any non-200 status shows error 2 with the same order button (code 6) as the other
            // branches.
            showError(
                context, dataList, 2, vin,
                listOf<DataItem>(
                    ActionItem(
                        vin,
                        6,
                        R.color.blue_new_expert,
                        context.getString(R.string.order_electronic_to)
                    )
                )
            )
        }
    }
}
