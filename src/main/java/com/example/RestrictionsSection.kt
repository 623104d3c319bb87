/*
 * Builds the registration-restrictions section of a vehicle report. The title always comes first.
 * A null response adds the no-data block, and an HTTP 200 body is parsed with Gson into
 * RestrictResponse. Records are listed only when parsing succeeds, the inner status is also 200
 * and the record list is not empty; any other HTTP 200 outcome shows the no-restrictions notice. A
 * status of -1 calls showError with -3, and any other status calls showError with the WebError
 * code when the exception is a WebError, or with the status otherwise.
 */
package com.example

import android.content.Context
import java.net.HttpURLConnection
import ru.likemobile.basegibdd.R
import com.google.gson.Gson

/**
 * No PriceProvider is passed to BaseSection and fillItems has no availability check, so this
 * section is filled whenever it is asked.
 */
class RestrictionsSection(private val response: ResponseData?, private val vin: String) :
    BaseSection() {

    override fun fillItems(context: Context, items: MutableList<DataItem>) {
        items.add(HeaderItem("Ограничения регистрации"))

        if (response == null)
            addNoData(context, items)
        else when (response.status) {
            HttpURLConnection.HTTP_OK -> {
                val data = Gson().fromJson(response.body, RestrictResponse::class.java)
                // The inner status is checked separately from the HTTP status. An HTTP 200 whose
                // parsed status is, for example, 404 falls through to the no-restrictions notice
                // and not to showError.
                if (data != null && data.status == HttpURLConnection.HTTP_OK && !data.getRequestResult()
                        .getRecords().isEmpty()
                ) {
                    items.add(
                        SpaceItem(
                            context.resources.getDimensionPixelSize(
                                R.dimen.gibdd_details_default_space
                            )
                        )
                    )
                    items.add(
                        IconItem(
                            "Машина в аресте", R.drawable.baseline_report_problem_black_24,
                            context.resources.getColor(R.color.gibdd_details_history_danger)
                        )
                    )
                    // j is the zero-based record index, used both for the displayed number (j + 1)
                    // and for detecting the last record.
                    var j = 0
                    for (restRecord in data.getRequestResult().getRecords()) {
                        // The heading appears only when there is more than one record, so a single
                        // restriction is listed without a number.
                        if (data.getRequestResult()
                                .getRecords().size > 1
                        ) items.add(
                            DetailItem(
                                "Запись №" + (j + 1),
                                ""
                            )
                        )
                        items.add(
                            DetailItem(
                                context.getString(R.string.restrict_info_model),
                                restRecord.getTsModel()
                            )
                        )
                        items.add(
                            DetailItem(
                                context.getString(R.string.restrict_info_year),
                                restRecord.getTsYear()
                            )
                        )
                        items.add(
                            DetailItem(
                                context.getString(R.string.restrict_info_date),
                                restRecord.getOgrDate()
                            )
                        )
                        items.add(
                            DetailItem(
                                context.getString(R.string.restrict_info_reg),
                                restRecord.getRegName()
                            )
                        )
                        // The division type is looked up as a string key. A code with no entry,
                        // such as "9", is shown as an empty value because of the elvis fallback.
                        items.add(
                            DetailItem(
                                context.getString(R.string.restrict_info_whom),
                                authorityNames[restRecord.getDivType()] ?: ""
                            )
                        )
                        // The restriction code goes through the same lookup. "0" maps to empty
                        // text explicitly, so both "0" and unknown codes show a blank value.
                        items.add(
                            DetailItem(
                                context.getString(R.string.restrict_info_type),
                                restrictionTypeNames[restRecord.getOgrCode()] ?: ""
                            )
                        )
                        items.add(
                            DetailItem(
                                context.getString(R.string.restrict_info_reason),
                                restRecord.getMainOgr()
                            )
                        )
                        items.add(
                            DetailItem(
                                context.getString(R.string.restrict_info_tel),
                                restRecord.getPhone()
                            )
                        )
                        // Records are separated by three_space, and the last one is followed by
                        // default_space, which matches the space added before the warning icon.
                        if (j != data.getRequestResult().getRecords().size - 1) {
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
                        }
                        j++
                    }
                    return
                } else {
                    // The notice covers three cases: a parse result of null, an inner status other
                    // than 200, and an empty record list.
                    addNotice(
                        context,
                        items,
                        listOf<DataItem>(
                            IconItem(
                                "Ограничений рег-ции нет",
                                R.drawable.baseline_verified_user_black_24,
                                context.resources.getColor(R.color.pdf_report_button)
                            ),
                            LeftTextItem(context.getString(R.string.gibdd_vehicle_restrict_not_found))
                        )
                    )
                }
            }
            -1 -> showError(context, items, vin, -3)
            else -> showError(
                context, items, vin,
                if (response.exception is GibddWebHandler.WebError) response.exception.code
                else response.status
            )
        }
    }

    /**
     * The lookup tables live in the companion, so all instances share one copy. Both tables map
     * string codes from the response to display labels.
     */
    companion object {
        /**
         * Keys are string codes, matched against getDivType().
         */
        private val authorityNames = hashMapOf(
            "0" to "не предусмотренный код",
            "1" to "Судебные органы",
            "2" to "Судебный пристав",
            "3" to "Таможенные органы",
            "4" to "Органы социальной защиты",
            "5" to "Нотариус",
            "6" to "ОВД или иные правоохр. органы",
            "7" to "ОВД или иные правоохр. органы (прочие)"
        )
        /**
         * Keys are matched against getOgrCode() by exact string, so a code written differently,
         * such as "01", finds no entry and is shown blank.
         */
        private val restrictionTypeNames = hashMapOf(
            "0" to "",
            "1" to "Запрет на регистрационные действия",
            "2" to "Запрет на снятие с учета",
            "3" to "Запрет на регистрационные действия и прохождение ГТО",
            "4" to "Утилизация (для транспорта не старше 5 лет)",
            "5" to "Аннулирование"
        )
    }
}
