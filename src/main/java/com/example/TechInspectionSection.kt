package com.example

import android.content.Context
import java.net.HttpURLConnection
import ru.likemobile.basegibdd.R
import com.google.gson.Gson

/**
 * Technical-inspection section. Its content is shown only when proPresenter reports it available.
 */
class TechInspectionSection(
    private val gson: Gson,
    proPresenter: PriceProvider,
    private val response: ResponseData?,
    private val vin: String
) : BaseSection(proPresenter) {

    /**
     * The header goes in before the availability check, so an unavailable section still shows its
     * title and nothing else.
     */
    override fun fillItems(context: Context, items: MutableList<DataItem>) {
        items.add(createHeader("Проверка техосмотра"))
        if (!proPresenter.isAvailable())
            return

        if (response == null)
            addNoData(context, items)
        else if (response.status == HttpURLConnection.HTTP_OK) {
            val inspection = gson.fromJson(response.body, TechInspectionResponse::class.java)
            // A null or empty record list shows the not-found notice with an order button using
            // code 6.
            if (inspection.records.isNullOrEmpty()) {
                addNotice(
                    context,
                    items,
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
                items.add(
                    SpaceItem(
                        context.resources.getDimensionPixelSize(
                            R.dimen.gibdd_details_twin_space
                        )
                    )
                )
                items.add(
                    IconItem(
                        "Найдены записи ТО",
                        R.drawable.baseline_verified_user_black_24,
                        context.resources.getColor(R.color.pdf_report_button)
                    )
                )
                var j = 0
                for (record in inspection.records) {
                    if (inspection.records.size > 1) {
                        items.add(DetailItem("Запись №" + (j + 1), ""))
                    }
                    items.add(DetailItem("Номер ДК", record.dkNumber))
                    items.add(DetailItem("VIN", record.vin))
                    // The body number comes from the response, not the record, so every record
                    // shows the same value.
                    items.add(DetailItem("Номер Кузова", inspection.bodyNumber))
                    items.add(DetailItem("Гос Номер", record.plateNumber))
                    items.add(DetailItem("Оператор ТО", record.operator))
                    items.add(DetailItem("ФИО эксперта", record.expert))
                    items.add(DetailItem("Дата диагностики", record.diagnosticStart))
                    items.add(DetailItem("Действует до", record.diagnosticEnd))
                    // Only the last record gets the default gap and the order button, so the
                    // button appears once, after all records.
                    if (j != inspection.records.size - 1) {
                        items.add(
                            SpaceItem(
                                context.resources.getDimensionPixelSize(
                                    R.dimen.gibdd_details_three_space
                                )
                            )
                        )
                    } else {
                        items.add(
                            SpaceItem(
                                context.resources.getDimensionPixelSize(
                                    R.dimen.gibdd_details_default_space
                                )
                            )
                        )
                        items.add(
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
                context, items, 2, vin,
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
