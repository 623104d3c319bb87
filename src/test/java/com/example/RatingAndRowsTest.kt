/*
 * Checks the rating flow through RatingHelper and AppPreferences, and that DetailsAdapter builds,
 * binds and rebinds each row type. Each test builds its own AppCompatActivity. Rating state is
 * read back through new helper instances to show it persists in the preferences. The row test
 * creates and binds one holder per row, then checks texts, visibility and which clicks reach the
 * ActionListener.
 */
package com.example

import android.content.DialogInterface
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.squareup.picasso.Picasso
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import ru.likemobile.basegibdd.R
import com.google.gson.Gson

/**
 * The rating prompt and its stored state, and the report rows shown through DetailsAdapter.
 */
@RunWith(RobolectricTestRunner::class)
class RatingAndRowsTest {
    /**
     * A history response holding only a vehicle passport, with status 200 and key "history".
     */
    private val history = ResponseData(
        """{"status":200,"RequestResult":{"vehiclePassport":{"number":"77УК123456","issue":"МОТОТРЭР"}}}""", null, 200, "history"
    )

    /**
     * RatingSection's rows depend on the helper's rated state: while unrated they include a
     * VinActionItem, and once rated the passport DetailItems appear.
     */
    private fun passportRows(helper: RatingHelper) = mutableListOf<DataItem>().also {
        RatingSection(history, "V", helper).fillItems(RuntimeEnvironment.getApplication(), it)
    }

    @Test
    fun ratingPromptOpensThePassportRowsAndIsRemembered() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val helper = RatingHelper(activity.applicationContext, AppPreferences(activity))
        assertTrue(passportRows(helper).any { it is VinActionItem })

        // The dialog only shows after the main looper runs. The second idle lets the click's work
        // run.
        helper.showPrompt(activity)
        ShadowLooper.idleMainLooper()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        ShadowLooper.idleMainLooper()

        // The started activity's data URI ends with this app's package name.
        assertTrue(shadowOf(activity).nextStartedActivity.data.toString().endsWith(activity.packageName))
        // A new helper reads isRated from the preferences, so the click's result was stored.
        val again = RatingHelper(activity.applicationContext, AppPreferences(activity))
        assertTrue(again.isRated)
        assertEquals(listOf("Номер ПТС" to "77УК123456", "Выдан" to "МОТОТРЭР"),
            passportRows(again).filterIsInstance<DetailItem>().map { it.key to it.value })
        again.resetRating()
        // After resetRating, a fresh helper reports not rated again.
        assertFalse(RatingHelper(activity, AppPreferences(activity)).isRated)
    }

    @Test
    fun everyRowTypeBindsToItsLayout() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val actions = mutableListOf<Any?>()
        val adapter = DetailsAdapter(activity, Picasso.Builder(activity).build(), object : DetailsAdapter.ActionListener {
            override fun onItemAction(action: Int, payload: Any?) { actions.add(payload) }
        })
        val rows = listOf(
            HeaderItem("Заголовок"), CenterTextItem("Мелкий"), LeftTextItem("Текст"), SubscriptionItem("Цена"),
            DetailItem("Ключ", "<b>Значение</b>"), SpaceItem(10), IconItem("Статус", R.drawable.ic_info, 0xFF00FF00.toInt()),
            TitleItem("Цвет", R.color.pdf_report_button), ActionItem("V", 5, R.color.blue_new_expert, "Оформить"),
            ShareItem("Поделиться", R.drawable.share, true), BuyProItem("Купить"), ModeEvent(5), TypeEvent(4),
            MissingDataEvent("Ошибка"), BrowserEvent(), PayItem(), VinActionItem("V"), DtpTypesItem(),
            VehicleInfoItem(Gson().fromJson("""{"model":"LADA","year":"2008"}""", Vehicle::class.java)),
            ReasonItem(Gson().fromJson("""{"from":"2008","lastOperation":"03"}""", OwnershipPeriod::class.java), 0),
            ColoredStatusItem(3)
        )
        // The parent is only used to inflate holders; it is never laid out.
        val parent = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        adapter.setItems(rows)
        // Holders are created and bound directly, one per row, so no view is reused across rows.
        val views = rows.indices.map { i ->
            adapter.createViewHolder(parent, adapter.getItemViewType(i)).also { adapter.bindViewHolder(it, i) }.itemView
        }
        fun text(i: Int, id: Int) = views[i].findViewById<TextView>(id).text.toString()
        assertEquals("Заголовок", text(0, R.id.title))
        // The DetailItem's value is shown without the <b> markup, only its text.
        assertEquals("Значение", text(4, R.id.value))
        assertEquals("Статус", text(6, R.id.title))
        // The ReasonItem built with index 0 shows "1.".
        assertEquals("1.", text(19, R.id.index))
        // ColoredStatusItem(3) shows the owner count 3.
        assertEquals("Количество владельцев: 3", text(20, R.id.title))
        // Rebinding the same view for a vehicle with powerHp turns llPowerAH from GONE to VISIBLE,
        // so binding must set the visibility both ways.
        assertEquals(View.GONE, views[18].findViewById<View>(R.id.llPowerAH).visibility)
        VehicleInfoViewHolder(views[18]).bindView(Picasso.Builder(activity).build(),
            VehicleInfoItem(Gson().fromJson("""{"powerHp":"110"}""", Vehicle::class.java)))
        assertEquals(View.VISIBLE, views[18].findViewById<View>(R.id.llPowerAH).visibility)
        // Clicks the ActionItem row, the ModeEvent retry button, the TypeEvent row and the
        // VinActionItem confirm button. Each reports its own row as the payload, in click order.
        views[8].performClick()
        views[11].findViewById<View>(R.id.retry).performClick()
        views[12].performClick()
        views[16].findViewById<View>(R.id.btnConfirm).performClick()
        assertEquals(listOf(rows[8], rows[11], rows[12], rows[16]), actions)
    }

    @Test
    fun aRebuiltRowShowsItsNewContent() {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val adapter = DetailsAdapter(activity, Picasso.Builder(activity).build(), object : DetailsAdapter.ActionListener {
            override fun onItemAction(action: Int, payload: Any?) {}
        })
        val list = RecyclerView(activity).apply {
            layoutManager = LinearLayoutManager(activity)
            // With no item animator, a change is applied on the next layout and no old view is
            // kept for an animation.
            itemAnimator = null
            this.adapter = adapter
        }
        // An exact 480 x 800 measure and layout makes the RecyclerView create its children without
        // a window.
        fun layout() = list.run { measure(480 or View.MeasureSpec.EXACTLY, 800 or View.MeasureSpec.EXACTLY); layout(0, 0, 480, 800) }
        adapter.setItems(listOf(HeaderItem("Нет данных")))
        layout()
        // The new row has the same view type but different text. Child 0 shows the new text only
        // if the adapter told the list to rebind.
        adapter.setItems(listOf(HeaderItem("Найдено")))
        layout()
        assertEquals("Найдено", list.getChildAt(0).findViewById<TextView>(R.id.title).text.toString())
    }
}
