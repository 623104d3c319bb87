/*
 * Builds the manufacturer-recall section of a vehicle report as a list of display items. The title
 * is added first, and the rest is added only when the inherited proPresenter reports availability.
 * A null response adds the no-data block, and a non-200 status goes to showError. An HTTP 200 body
 * is parsed with Gson into RecallResponse, and the result is shown either as a no-recall notice or
 * as a warning icon followed by one block of detail rows per record.
 */
package com.example

import android.content.Context
import java.net.HttpURLConnection
import ru.likemobile.basegibdd.R
import com.google.gson.Gson

/**
 * proPresenter is passed up to BaseSection and read back from there in fillItems.
 */
class RecallHandler(
    proPresenter: PriceProvider,
    private val response: ResponseData?,
    private val vin: String
) : BaseSection(proPresenter) {

    override fun fillItems(context: Context, items: MutableList<DataItem>) {
        items.add(createHeader("Отзыв автопроизводителем"))
        // The title is added before this check, so when the presenter is unavailable the section
        // contains only its title.
        if (!proPresenter.isAvailable())
            return

        if (response == null)
            addNoData(context, items)
        else if (response.status == HttpURLConnection.HTTP_OK) {
            // Gson returns null for a null or empty body, and the next check treats that the same
            // as an empty recall list.
            val recall = Gson().fromJson(response.body, RecallResponse::class.java)
            if (recall == null || recall.isEmpty) {
                addNoRecallNotice(context, items)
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
                        "Отзывался автопроизводиетелем",
                        R.drawable.baseline_report_problem_black_24,
                        context.resources.getColor(R.color.gibdd_details_history_danger)
                    )
                )
                // j numbers the records and identifies the last one, which gets different spacing.
                var j = 0
                for (item in recall.getData()) {
                    // Records are numbered only when there are several of them, so three records
                    // give headings 1 to 3 and a single record gets none.
                    if (recall.getData().size > 1)
                        items.add(
                            DetailItem(
                                "Запись №" + (j + 1), ""
                            )
                        )
                    // Each record is read by position: 2 is the date, 3 the make, 4 the model and
                    // 1 the text, while index 0 is not read. The VIN shown comes from the whole
                    // response, not from the record.
                    items.add(DetailItem("Дата", item[2]))
                    items.add(DetailItem("VIN", recall.getVin()))
                    items.add(DetailItem("Марка", item[3]))
                    items.add(DetailItem("Модель", item[4]))
                    items.add(LeftTextItem(item[1]))
                    // Records are separated by three_space and the last one ends with twin_space,
                    // so for two records j=0 gets three_space and j=1 gets twin_space.
                    if (j != recall.getData().size - 1) {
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
                                    R.dimen.gibdd_details_twin_space
                                )
                            )
                        )
                    }
                    j++
                }
            }
        } else {
            showError(context, items, 3, vin)
        }
    }

    /**
     * The no-recall notice: a verified icon and an explanatory text.
     */
    private fun addNoRecallNotice(context: Context, items: MutableList<DataItem>) {
        addNotice(
            context,
            items,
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
