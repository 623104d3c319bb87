package com.example

import android.content.Context
import ru.likemobile.basegibdd.R

/**
 * One ownership period of the history check: when, the registration operation that ended it, and
 * the kind of owner; position is zero-based.
 */
class ReasonItem(private val period: OwnershipPeriod, private val position: Int) : DataItem(6) {
    fun titleText(context: Context): String =
        "с ${period.periodFrom ?: "?"} по ${period.to ?: "настоящее время"}"

    fun reasonText(context: Context): String =
        operations[period.lastOperation] ?: "Операция с кодом ${period.lastOperation ?: "-"}"

    fun personName(): String = if (period.personType == "Legal") "Юридическое лицо" else "Физическое лицо"

    fun personIconRes(): Int = if (period.personType == "Legal") R.drawable.baseline_assignment_black_24 else R.drawable.ic_info

    fun position(): Int = position

    companion object {
        /**
         * Registration operation codes of the traffic police.
         */
        private val operations = mapOf(
            "01" to "Регистрация нового ТС",
            "03" to "Изменение собственника",
            "06" to "Изменение данных о ТС",
            "08" to "Снятие с учета для вывоза за пределы РФ",
            "09" to "Снятие с учета в связи с утилизацией",
            "11" to "Первичная регистрация",
            "16" to "Регистрация ТС, прибывшего из другого региона",
            "65" to "Снятие с учета в связи с утилизацией"
        )
    }
}
