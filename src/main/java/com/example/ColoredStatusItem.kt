package com.example

import android.content.Context
import ru.likemobile.basegibdd.R

/**
 * The owner count under the ownership periods: green up to two owners, red above.
 */
class ColoredStatusItem(private val owners: Int) : DataItem(11) {
    fun statusColor(context: Context): Int = context.resources.getColor(
        if (owners <= 2) R.color.pdf_report_button else R.color.gibdd_details_history_danger
    )

    fun statusText(context: Context): String = "Количество владельцев: $owners"
}
