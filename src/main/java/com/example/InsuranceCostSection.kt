/*
 * Builds a statistics section of list items with an estimated OSAGO insurance cost, transport tax
 * and mileage for a vehicle. fillItems adds a header. Only when the price provider reports
 * available does it add more: no-data items for a null result, or rows built from calculateCost.
 * calculateCost parses the history JSON with Gson, reads year and horsepower from the vehicle and
 * derives every figure from those two numbers. Any failed status gives all zeros, which the
 * formatters show as placeholder text.
 */
package com.example

import android.content.Context
import android.view.Gravity
import java.util.regex.Pattern
import org.joda.time.DateTime
import ru.likemobile.basegibdd.R
import com.google.gson.Gson
import java.net.HttpURLConnection
import timber.log.Timber

class InsuranceCostSection(
    private val historyResult: ResponseData?,
    proPresenter: PriceProvider
) : BaseSection(proPresenter) {
    override fun fillItems(
        context: Context,
        items: MutableList<DataItem>
    ) {
        super.fillItems(context, items)
        //header
        items.add(createHeader("Статистические расчеты"))
        //content
        if (proPresenter.isAvailable()) {
            // This is reached only when the provider reports available; otherwise the section
            // holds just its header and whatever the base call added.
            if (historyResult == null) {
                addNoData(context, items)
            } else {
                // Each figure that comes out as zero is rendered by the formatters as the
                // placeholder text instead of a number.
                val costs = calculateCost(historyResult)
                //osago
                items.add(DetailItem("Стоимость ОСАГО", ""))
                items.add(DetailItem("Москва", formatRubles(costs.moskow.osago)))
                items.add(DetailItem("Регионы", formatRubles(costs.region.osago)))
                items.add(
                    CenterTextItem(
                        "Рассчет средней стоимости полиса на 1 год " +
                                "по данным РСА, для водителей старше 22 лет и опытом вождения " +
                                "более 3ех лет.", Gravity.LEFT
                    )
                )
                items.add(
                    SpaceItem(
                        context.resources.getDimensionPixelSize(
                            R.dimen.gibdd_details_three_space
                        )
                    )
                )
                //fee
                items.add(DetailItem("Транспортный налог", ""))
                items.add(DetailItem("Москва", formatRubles(costs.moskow.fee)))
                items.add(DetailItem("Регионы", formatRubles(costs.region.fee)))
                items.add(
                    CenterTextItem(
                        "Стоимость транспортного налога " +
                                "расчитывается, исходя из региона регистрации ТС, " +
                                "года производства и его мощности.", Gravity.LEFT
                    )
                )
                items.add(
                    SpaceItem(
                        context.resources.getDimensionPixelSize(
                            R.dimen.gibdd_details_three_space
                        )
                    )
                )
                //probeg
                items.add(DetailItem("Возможный средний пробег", formatDistance(costs.probeg)))
                items.add(
                    CenterTextItem(
                        "Из расчета среднего пробега по РФ в 16.7 тыс км в год. " +
                                "По данным АВТОСТАТ`а", Gravity.LEFT
                    )
                )
                items.add(
                    SpaceItem(
                        context.resources.getDimensionPixelSize(
                            R.dimen.gibdd_details_twin_space
                        )
                    )
                )
            }
        }
    }

    /**
     * Zero marks an undetermined value, so a real zero distance cannot be shown as a number.
     */
    private fun formatDistance(probeg: Long): String {
        return if (probeg == 0L) "Не определено" else "$probeg км"
    }

    private fun formatRubles(amount: Long): String {
        return if (amount == 0L) "Не определено" else "$amount руб"
    }

    protected fun calculateCost(historyResult: ResponseData?): CalculationResult {
        // A null response or an HTTP status other than 200 yields all zeros before any parsing.
        if (historyResult == null ||
            historyResult.status != HttpURLConnection.HTTP_OK
        ) {
            return empty()
        }

        // A malformed body makes Gson throw, and that exception is not caught in this method.
        val history = Gson().fromJson(historyResult.body, HistoryResponse::class.java)

        if (history == null || history.status != HttpURLConnection.HTTP_OK) {

            return empty()
        }

        // A missing vehicle or year becomes an empty string, which parseInt turns into 0, and 0
        // leaves the mileage at 0. Otherwise mileage is the age in years times 16 700; for
        // example, a car 9 years old gives 150 300 km.
        val vehicle = history.requestResult?.vehicle
        val yearRaw = parseInt(vehicle?.year ?: "")

        // 16 700 km per year of age
        val probeg = if (yearRaw != 0) {
            (DateTime.now().getYear() - yearRaw) * 16_700L
        } else 0L

        // A missing or digitless horsepower value leaves both osago and fee at 0.
        val powerRaw = parseInt(vehicle?.powerHp ?: "")
        var osago = 0L
        var fee = 0L
        if (powerRaw != 0) {
            // The coefficient rises by power band; for example, 110 hp falls in the up-to-120
            // band, so 1.2 × 6 864 = 8 236.8, which rounds to 8 237.
            val coef = when {
                powerRaw <= 50 -> 0.6f
                powerRaw <= 70 -> 1.0f
                powerRaw <= 100 -> 1.1f
                powerRaw <= 120 -> 1.2f
                powerRaw <= 150 -> 1.4f
                else -> 1.6f
            }
            osago = Math.round(coef * 6_864).toLong()

            // This is a per-horsepower rate by band; for example, 110 hp gets 25, so the fee is
            // 110 × 25 = 2 750.
            val feeRate = when {
                powerRaw <= 100 -> 12
                powerRaw <= 125 -> 25
                powerRaw <= 150 -> 35
                powerRaw <= 175 -> 45
                powerRaw <= 200 -> 50
                powerRaw <= 225 -> 65
                powerRaw <= 250 -> 75
                else -> 150
            }
            fee = powerRaw * feeRate.toLong()
        }

        // The first PriceResult holds the raw figures. The second holds half the OSAGO and 88% of
        // the tax; for example, 8 237 becomes 4 119 (4 118.5 rounds up) and 2 750 becomes 2 420.
        return CalculationResult(
            PriceResult(
                osago,
                fee
            ),
            PriceResult(
                Math.round(osago * 0.5f).toLong(),
                Math.round(fee * 0.88f).toLong()
            ),
            probeg
        )
    }

    /**
     * Takes the first run of digits anywhere in the text, so "150 hp" gives 150 and "1.6" gives 1.
     * Input with no digits returns 0. A run too long for Int throws NumberFormatException, which
     * is logged and also returns 0.
     */
    private fun parseInt(input: String): Int {
        try {
            val p = Pattern.compile("[0-9]+")
            val m = p.matcher(input)
            if (m.find()) {
                return Integer.parseInt(m.group())
            }
        } catch (e: Throwable) {
            Timber.e(e)
        }
        return 0
    }

    /**
     * All-zero result, which the formatters display as placeholder text.
     */
    private fun empty(): CalculationResult {
        return CalculationResult(PriceResult(0L, 0L), PriceResult(0L, 0L), 0)
    }
}
