package com.example

import android.content.Context
import java.net.HttpURLConnection
import ru.likemobile.basegibdd.R
import com.google.gson.Gson

/**
 * Manufacturer recall section. When proPresenter is unavailable it adds only its header.
 */
class RecallHandler(
    proPresenter: PriceProvider,
    private val response: ResponseData?,
    private val vin: String
) : BaseSection(proPresenter) {

    override fun fillItems(context: Context, dataList: MutableList<DataItem>) {
        dataList.add(createHeader("Отзыв автопроизводителем"))
        if (!proPresenter.isAvailable())
            return

        if (response == null)
            addNoData(context, dataList)
        else if (response.status == HttpURLConnection.HTTP_OK) {
            val recall = Gson().fromJson(response.body, RecallResponse::class.java)
            // A null parse result and an empty result both show the no-recall notice.
            if (recall == null || recall.isEmpty) {
                addNoRecallNotice(context, dataList)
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
                        "Отзывался автопроизводиетелем",
                        R.drawable.baseline_report_problem_black_24,
                        context.resources.getColor(R.color.gibdd_details_history_danger)
                    )
                )
                var j = 0
                // Each data entry is a positional list: index 1 is the description, 2 the date, 3
                // the make and 4 the model. Index 0 is not shown.
                for (item in recall.getData()) {
                    if (recall.getData().size > 1)
                        dataList.add(
                            DetailItem(
                                "Запись №" + (j + 1), ""
                            )
                        )
                    dataList.add(DetailItem("Дата", item[2]))
                    // The VIN comes from the response level, so it is the same for every entry.
                    dataList.add(DetailItem("VIN", recall.getVin()))
                    dataList.add(DetailItem("Марка", item[3]))
                    dataList.add(DetailItem("Модель", item[4]))
                    dataList.add(LeftTextItem(item[1]))
                    // Entries are separated by the three-space gap. The last gets the twin gap,
                    // not the default gap used after the last record in the other sections.
                    if (j != recall.getData().size - 1) {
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
                                    R.dimen.gibdd_details_twin_space
                                )
                            )
                        )
                    }
                    j++
                }
            }
        } else {
            // Every non-200 status, including -1, maps to error code 3 here.
            showError(context, dataList, 3, vin)
        }
    }

    /**
     * Uses showError to render a positive result: a verified icon and an explanatory text.
     */
    private fun addNoRecallNotice(context: Context, dataList: MutableList<DataItem>) {
        showError(
            context,
            dataList,
            listOf<DataItem>(
                IconItem(
                    "Автомобиль не отзывался", R.drawable.baseline_verified_user_black_24,
                    context.resources.getColor(R.color.pdf_report_button)
                ),
                LeftTextItem("По данному авто не найдено отзывных компаний автопроизводителем на территории РФ")
            )
        )
    }
}
