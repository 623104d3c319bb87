package com.example

import android.content.Context
import android.view.Gravity
import java.net.HttpURLConnection
import ru.likemobile.basegibdd.R

/**
 * Base of every report section. fillItems appends the section's rows to the report list; the
 * helpers add the row blocks the sections share. proPresenter tells whether PRO content is paid;
 * sections made without one see it as unpaid.
 */
abstract class BaseSection(val proPresenter: PriceProvider = NoPro) {

    open fun fillItems(context: Context, items: MutableList<DataItem>) {
    }

    /**
     * The header of a PRO section.
     */
    protected fun createHeader(text: String): HeaderItem = HeaderItem(text, Gravity.LEFT, 25)

    /**
     * No result to show: the source has not answered (yet) or asks a question first.
     */
    protected fun addNoData(context: Context, items: MutableList<DataItem>) {
        items.add(CenterTextItem("Нет данных"))
    }

    /**
     * A traffic-police web check failed with the WebError code (-3: no answer in time); its row
     * offers to repeat the check.
     */
    protected fun showError(context: Context, items: MutableList<DataItem>, vin: String, code: Int) {
        val text = if (code == -3) "Сервис ГИБДД не ответил вовремя" else "Не удалось получить данные ГИБДД (код $code)"
        items.add(MissingDataEvent(text))
    }

    /**
     * A PRO source failed: a retry row for its mode (see ModeEvent), then the actions.
     */
    protected fun showError(
        context: Context,
        items: MutableList<DataItem>,
        mode: Int,
        vin: String,
        actions: List<DataItem> = emptyList()
    ) {
        items.add(ModeEvent(mode))
        items.addAll(actions)
    }

    /**
     * A notice block: the rows framed by gaps, then the actions.
     */
    protected fun addNotice(
        context: Context,
        items: MutableList<DataItem>,
        rows: List<DataItem>,
        actions: List<DataItem> = emptyList()
    ) {
        items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
        items.addAll(rows)
        items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_default_space)))
        items.addAll(actions)
    }

    /**
     * The answer of a traffic-police web check that did not come back with 200: -1 means no
     * answer in time (-3), otherwise the WebError code or the status.
     */
    protected fun showWebError(context: Context, items: MutableList<DataItem>, vin: String, response: ResponseData) {
        val exception = response.exception
        val code = when {
            response.status == -1 -> -3
            exception is GibddWebHandler.WebError -> exception.code
            else -> response.status
        }
        showError(context, items, vin, code)
    }

    /**
     * The opening of a traffic-police web check's section: its header, then the no-data or error rows
     * when there is no 200 answer. Returns the answer's body to fill the section from, or null.
     */
    protected fun webBody(context: Context, items: MutableList<DataItem>, header: String, vin: String, response: ResponseData?): String? {
        items.add(HeaderItem(header))
        when {
            response == null -> addNoData(context, items)
            response.status != HttpURLConnection.HTTP_OK -> showWebError(context, items, vin, response)
            else -> return response.body
        }
        return null
    }

    /**
     * A status row: the verified icon in the "nothing bad found" colour, or the problem icon in red.
     */
    protected fun statusItem(context: Context, text: String, ok: Boolean): IconItem =
        if (ok) IconItem(text, R.drawable.baseline_verified_user_black_24, context.resources.getColor(R.color.pdf_report_button))
        else IconItem(text, R.drawable.baseline_report_problem_black_24,
            context.resources.getColor(R.color.gibdd_details_history_danger))

    /**
     * The opening of a list of records found: a gap, then the status row.
     */
    protected fun addStatus(context: Context, items: MutableList<DataItem>, text: String, ok: Boolean) {
        items.add(SpaceItem(context.resources.getDimensionPixelSize(R.dimen.gibdd_details_twin_space)))
        items.add(statusItem(context, text, ok))
    }

    private object NoPro : PriceProvider {
        override fun isAvailable(): Boolean = false
    }
}
