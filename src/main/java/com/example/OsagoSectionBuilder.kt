/*
 * Builds the OSAGO check section from a stored report. After the header, and only when
 * proPresenter reports availability, a missing report gives the no-data notice. An HTTP 200 body
 * is parsed with the injected Gson into an OsagoApiResponse. With a valid captcha and a UI list,
 * each policy's serial, number, insurer and restriction type are listed, and an empty list gives a
 * not-found notice. A failed parse, an invalid captcha, missing UI items or a non-200 status go to
 * showError. Every outcome except no data ends with the same ActionItem built from the vin.
 */
package com.example

import android.content.Context

import ru.likemobile.basegibdd.R
import com.google.gson.Gson
import java.net.HttpURLConnection

class OsagoSectionBuilder(private val gson: Gson, proPresenter: PriceProvider, private val report: ResponseData?, private val vin: String) : BaseSection(proPresenter) {
    override fun fillItems(context: Context, items: MutableList<DataItem>) {
        items.add(createHeader("Проверка ОСАГО"))
        if (proPresenter.isAvailable) {
            if (report == null) {
                addNoData(context, items)
            } else if (report.status == HttpURLConnection.HTTP_OK) {
                val osagoApiResponse: OsagoApiResponse? = gson.fromJson(report.body, OsagoApiResponse::class.java)
                // A null result or an invalid captcha falls through to the showError call after
                // this block.
                if (osagoApiResponse != null && osagoApiResponse.isValidCaptcha) {
                    val ui = osagoApiResponse.policyResponseUIItems
                    if (ui != null) {
                        val policies = ui.list
                        if (!policies.isEmpty()) {
                            items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
                            val accent: Int = context.resources.getColor(R.color.pdf_report_button)
                            items.add(IconItem("Полис найден", R.drawable.baseline_verified_user_black_24, accent))
                            var i = 0
                            while (i < policies.size) {
                                val policy = policies[i]
                                // Numbered record rows appear only for two or more policies; a
                                // single policy is listed without one.
                                if (policies.size > 1) {
                                    items.add(DetailItem("Запись №" + (i + 1), ""))
                                }
                                items.add(DetailItem("Серия полиса", policy.policyBsoSerial))
                                items.add(DetailItem("Номер полиса", policy.policyBsoNumber))
                                items.add(DetailItem("Страховщик", policy.insCompanyName))
                                // Only the exact string "1" counts as restricted; null or any
                                // other value shows as unrestricted.
                                val type = if ("1" == policy.policyIsRestrict) "С ограничениями" else "Без ограничений"
                                items.add(DetailItem("Тип полиса", type))
                                // Between policies a three-space gap separates the entries. After
                                // the last one, a default gap and the order action close the list,
                                // so with three policies the action appears once, after the third.
                                if (i != policies.size - 1) {
                                    items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_three_space)))
                                } else {
                                    items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_default_space)))
                                    val name: String = context.getString(R.string.order_electronic_osago)
                                    items.add(ActionItem(vin, 5, R.color.blue_new_expert, name))
                                }
                                ++i
                            }
                        } else {
                            val textColor: Int = context.resources.getColor(R.color.gibdd_details_history_danger)
                            val text = LeftTextItem("Сведения о договоре ОСАГО по указанному VIN не найдены, но это не является основанием для отказа в получении страховой выплаты")
                            val notice = arrayOf<DataItem>(IconItem("Полиса не найдено", R.drawable.baseline_report_problem_black_24, textColor), text)
                            val dataItems = listOf(*notice)
                            val name: String = context.getString(R.string.order_electronic_osago)
                            addNotice(context, items, dataItems, listOf(ActionItem(vin, 5, R.color.blue_new_expert, name)))
                        }
                        // Returning here keeps the showError calls below for only the missing-UI
                        // and failed-parse cases.
                        return
                    }
                    val name: String = context.getString(R.string.order_electronic_osago)
                    showError(context, items, 6, vin, listOf(ActionItem(vin, 5, R.color.blue_new_expert, name)))
                    return
                }
                val name: String = context.getString(R.string.order_electronic_osago)
                showError(context, items, 6, vin, listOf(ActionItem(vin, 5, R.color.blue_new_expert, name)))
            } else {
                val name: String = context.getString(R.string.order_electronic_osago)
                showError(context, items, 6, vin, listOf(ActionItem(vin, 5, R.color.blue_new_expert, name)))
            }
        }
    }
}
