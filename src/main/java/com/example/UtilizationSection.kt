/*
 * Builds the utilization section: a header, then, when the price provider reports available, items
 * taken from the vehicle history response. A 404 status, or a history with no matching period,
 * shows a not-found notice. A 200 status is parsed with Gson and searched for a period with a
 * start date and a last operation code of 09 or 65; that period's end date is shown under a
 * warning icon. The other statuses go to showError with the vin and a code.
 */
package com.example

import android.content.Context
import org.joda.time.DateTime
import org.joda.time.format.DateTimeFormat
import ru.likemobile.basegibdd.R
import com.google.gson.Gson
import java.net.HttpURLConnection

class UtilizationSection(
    proPresenter: PriceProvider,
    private val utilizationResult: ResponseData?,
    private val historyResult: ResponseData?,
    private val vin: String
) : BaseSection(proPresenter) {
    override fun fillItems(
        context: Context,
        items: MutableList<DataItem>
    ) {
        super.fillItems(context, items)
        //header
        items.add(createHeader(context.resources.getString(R.string.gibdd_details_section_utilization_title)))
        //content
        if (proPresenter.isAvailable()) {
            // A null result means no response at all, which is different from any HTTP status
            // handled below.
            if (historyResult == null) {
                addNoData(context, items)
            } else {
                when {
                    historyResult.status == HttpURLConnection.HTTP_NOT_FOUND -> {
                        //показвыам что ничего не найдено
                        addNotFound(context, items)
                    }
                    historyResult.status == HttpURLConnection.HTTP_OK -> {
                        val history = Gson().fromJson(historyResult.body, HistoryResponse::class.java)

                        var utilizationPeriod: OwnershipPeriod? = null
                        // The period list is searched only when the parsed history reports status
                        // 200 and has at least one period.
                        if (history != null && history.status == HttpURLConnection.HTTP_OK && history.requestResult.ownershipPeriods.ownershipPeriods.isNotEmpty()) {
                            // Of the periods that have a start date and a matching operation code,
                            // the first in list order is used.
                            utilizationPeriod =
                                history.requestResult.ownershipPeriods.ownershipPeriods.filter { period ->
                                    period.periodFrom.isNotEmpty() && listOf("09", "65").contains(period.lastOperation)
                                }.firstOrNull()
                        }
                        if (utilizationPeriod != null) {
                            items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
                            val errorColor =
                                context.resources.getColor(R.color.gibdd_details_history_danger)

                            items.add(
                                IconItem(
                                    "Автомобиль был утилизирован",
                                    R.drawable.baseline_report_problem_black_24,
                                    errorColor
                                )
                            )

                            // Only periodFrom was checked for emptiness; the end date is passed as
                            // is to formatDate.
                            val date = formatDate(utilizationPeriod.to)
                            items.add(DetailItem("Дата", date))
                            items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
                        } else {
                            //показвыам что ничего не найдено
                            addNotFound(context, items)
                        }
                    }
                    // Status -1 is reported to showError as code -3.
                    historyResult.status == -1 -> {
                        showError(context, items, vin, -3)
                    }
                    else -> {
                        var code = 0
                        if (historyResult.status == -1) {
                            code = -3
                        } else {
                            // The code is taken from a GibddWebHandler.WebError; any other
                            // exception, or none, leaves the code at 0.
                            val exception = historyResult.exception
                            if (exception is GibddWebHandler.WebError) {
                                code = exception.code
                            }
                        }
                        showError(context, items, vin, code)
                    }
                }
            }
        }
    }

    /**
     * Joda parses the string as an ISO date-time and prints it as day.month.year with zero-padded
     * day and month.
     */
    private fun formatDate(dateTo: String): CharSequence {
        val date = DateTime(dateTo)
        return DateTimeFormat.forPattern("dd.MM.yyyy").print(date)
    }

    /**
     * A green verified icon plus explanatory text is handed to addNotice as a single notice.
     */
    private fun addNotFound(context: Context, items: MutableList<DataItem>) {
        val verifiedColor = context.resources.getColor(R.color.pdf_report_button)
        addNotice(
            context, items, listOf(
                IconItem(
                    "Утилизация не найдена",
                    R.drawable.baseline_verified_user_black_24, verifiedColor
                ),
                LeftTextItem("Информации о прохождении автомобилем процедуры утилизации не найдено")
            )
        )
    }
}
