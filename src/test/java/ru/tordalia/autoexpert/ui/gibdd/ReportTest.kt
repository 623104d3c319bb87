/*
 * Exercises the VIN report screen end to end, each time opened from the VIN entry screen. The
 * check website's answers are fed through the JavaScript interface registered on the WebView. The
 * resulting rows are read from the details list adapter. Paid state is set with
 * BillingService.markPurchased and reset after each test. The API server logs requests by path, so
 * reloads can be counted. headers and section slice the flat row list at HeaderItem rows matched
 * by exact class.
 */
package ru.tordalia.autoexpert.ui.gibdd

import android.content.Intent
import android.net.Uri
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.ImageView
import android.webkit.WebView
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.core.content.FileProvider
import com.example.ActionItem
import com.example.BaseGibddProPresenter
import com.example.BuyProItem
import com.example.CacheProvider
import com.example.DataItem
import com.example.DetailItem
import com.example.DetailsAdapter
import com.example.GibddDetailsActivity
import com.example.HeaderItem
import com.example.MapPointsItem
import com.example.MissingDataEvent
import com.example.ModeEvent
import com.example.ShareItem
import com.example.TypeEvent
import com.example.VehicleInfoItem
import com.example.WebCheckHandler
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.likemobile.basegibdd.R
import ru.tordalia.autoexpert.activity.gibdd.jsinterface.WebAppInterface
import ru.tordalia.autoexpert.ui.eosago.OsagoBoardingActivity
import ru.tordalia.autoexpert.ui.nextStarted
import ru.tordalia.autoexpert.ui.vin.VinActivity
import ru.tordalia.autoexpert.ui.waitOnMain
import stubs.ApiServer
import stubs.BillingService
import java.io.File
import java.io.InputStreamReader

/**
 * The VIN report, its retry and purchase actions and sharing, from VIN entry
 * with a car of the stand-in data; the website's page is played through WebAppInterface.
 */
@RunWith(RobolectricTestRunner::class)
class ReportTest {
    /**
     * Must be a VIN present in cars.json; car() throws NoSuchElementException otherwise.
     */
    private val vin = "XTAGFL110KY123456"
    /**
     * Used both to mark the purchase and to check purchase requests.
     */
    private val pro = BaseGibddProPresenter.PRODUCT_ID

    @Before
    fun setUp() {
        ApiServer.ensureStarted()
        // Cleared before and after each test; see forgetFileProviderRoots.
        forgetFileProviderRoots()
    }

    @After
    fun tearDown() {
        // Reset so that a paid test leaves the next one unpaid.
        BillingService.markPurchased(pro, false)
        forgetFileProviderRoots()
    }

    /**
     * FileProvider keeps each authority's roots in a static cache, but every test gets a new cache
     * dir: the roots of another test's app would refuse this one's files.
     */
    private fun forgetFileProviderRoots() = FileProvider::class.java.getDeclaredField("sCache")
        .apply { isAccessible = true }.let { (it.get(null) as MutableMap<*, *>).clear() }

    /** Types the VIN on the VIN screen and opens the report it starts. */
    private fun openFromVinEntry(): GibddVinResultActivity {
        val entry = Robolectric.buildActivity(VinActivity::class.java).setup().get()
        entry.findViewById<EditText>(R.id.vinInput).setText(vin)
        entry.findViewById<Button>(R.id.vinCheckButton).performClick()
        // The report is built from the intent the entry screen started, so it carries the VIN
        // extra exactly as the app sets it.
        return open(nextStarted(entry))
    }

    private fun open(intent: Intent): GibddVinResultActivity =
        Robolectric.buildActivity(GibddVinResultActivity::class.java, intent).setup().get()

    private fun webView(report: GibddVinResultActivity) = report.findViewById<WebView>(R.id.check_web_view)

    /**
     * Calls on this object play what the page script would send to the report.
     */
    private fun page(report: GibddVinResultActivity) =
        shadowOf(webView(report)).getJavascriptInterface(WebCheckHandler.BRIDGE_NAME) as WebAppInterface

    /**
     * Each mode's data is that mode's entry under web, serialized back to JSON text for onJSData.
     */
    private fun webData(mode: String) = car().getAsJsonObject("web").get(mode).toString()

    /** Plays the check website: its captcha, then each check's data for the car. */
    private fun playWebsite(report: GibddVinResultActivity) {
        val page = page(report)
        // The captcha comes first, then one onJSData call per mode, in WEB_MODES order.
        page.captchaAvailable("captcha-token")
        for (mode in GibddDetailsActivity.WEB_MODES) page.onJSData(mode, webData(mode))
    }

    private fun car(): JsonObject {
        // The resource is read again on each call; the !! fails the test if it is missing.
        val data = InputStreamReader(javaClass.getResourceAsStream("/stubs/cars.json")!!, Charsets.UTF_8).use { JsonParser.parseReader(it) }
        return data.asJsonObject.getAsJsonArray("cars").map { it.asJsonObject }.first { it.get("vin").asString == vin }
    }

    /**
     * Read again on each call, so polls see rows added as results arrive.
     */
    private fun rows(report: GibddVinResultActivity): List<DataItem> =
        (report.findViewById<RecyclerView>(R.id.details_list).adapter as DetailsAdapter).items

    /** Section headers (text rows derived from HeaderItem are not). */
    private fun headers(report: GibddVinResultActivity) =
        rows(report).filter { it.javaClass == HeaderItem::class.java }.map { (it as HeaderItem).text.toString() }

    /** The rows from a section's header up to the next header. */
    private fun section(report: GibddVinResultActivity, header: String): List<DataItem> = rows(report)
        .dropWhile { it.javaClass != HeaderItem::class.java || (it as HeaderItem).text != header }.drop(1)
        .takeWhile { it.javaClass != HeaderItem::class.java }

    /**
     * Counts logged requests whose key contains part; "vin/rca/" counts every request under that
     * path, for any VIN.
     */
    private fun requests(part: String) = ApiServer.requests.count { it.key.contains(part) }

    /**
     * Reads the standard message view of the newest dialog, which AlertDialog-style dialogs have.
     */
    private fun dialogText(): String =
        ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString()

    @Test
    fun reportShowsEverySectionAndFillsThemAsResultsArrive() {
        val report = openFromVinEntry()
        assertEquals(vin, report.vin)
        // Seventeen headers in a fixed order, all present before any result arrives.
        val headers = listOf("История регистрации", "Проверка ПТС", "Участие в ДТП", "Ограничения регистрации",
            "Проверка на розыск", "Комплектация по VIN", "Проверка ОСАГО", "Проверка техосмотра", "Проверка пробега",
            "Проверка на залог", "Лизинг", "Использование в такси", "Утилизация", "Судебные постановления",
            "Отзыв автопроизводителем", "Данные таможни", "Статистические расчеты")
        assertEquals(headers, headers(report))
        // Nothing cached: the website is loaded for the checks.
        assertEquals(WebCheckHandler.SITE_URL, shadowOf(webView(report)).lastLoadedUrl)

        playWebsite(report)
        waitOnMain { section(report, "Участие в ДТП").any { it is MapPointsItem } }
        assertTrue(section(report, "История регистрации").any { it is VehicleInfoItem })
        // Results fill sections without adding, removing or reordering headers.
        assertEquals(headers, headers(report))
        // Unpaid: the PRO sections show their header only, and the report ends with the buy row.
        assertTrue(section(report, "Проверка пробега").isEmpty())
        assertTrue(rows(report).last() is BuyProItem)
        assertTrue(rows(report).none { it is ShareItem })

        // The accident map row gets the image drawn from its points in place of the spinner.
        val list = report.findViewById<RecyclerView>(R.id.details_list)
        val adapter = list.adapter as DetailsAdapter
        // The map row is bound into a holder created here, so the check does not depend on the
        // list laying that row out.
        val map = adapter.items.indexOfFirst { it is MapPointsItem }
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(map)).also { adapter.bindViewHolder(it, map) }
        // The image is drawn asynchronously; the spinner goes GONE once it is set.
        waitOnMain { holder.itemView.findViewById<View>(R.id.progress).visibility == View.GONE }
        assertNotNull(holder.itemView.findViewById<ImageView>(R.id.image).drawable)
    }

    @Test
    fun failedWebChecksShowTheirErrorAndRetryAsksTheWebsiteAgain() {
        val report = openFromVinEntry()
        val page = page(report)
        // After captchaNotAvailable, history holds a single error row with a fixed title, and the
        // wanted check's error carries the code passed to onJSError.
        page.captchaNotAvailable()
        page.onJSError("wanted", "502")
        waitOnMain { section(report, "Проверка на розыск").any { it is MissingDataEvent } }
        assertEquals("Сервис ГИБДД не ответил вовремя", (section(report, "История регистрации").single() as MissingDataEvent).title)
        assertTrue((section(report, "Проверка на розыск").single() as MissingDataEvent).title.contains("502"))

        // A MissingDataEvent with an empty title asks the website again; the page then answers
        // with a new captcha.
        report.onItemAction(0, MissingDataEvent(""))
        page.captchaAvailable("captcha-token")
        // Untagged data answers the check in flight: the first, history.
        page.onJSData(webData("history"))
        // History data filling its section shows the retry went back through the website.
        waitOnMain { section(report, "История регистрации").any { it is VehicleInfoItem } }
    }

    @Test
    fun paidReportShowsProContentFromTheServer() {
        // Marked before opening, so the report starts paid and fetches the PRO sections from the
        // server.
        BillingService.markPurchased(pro, true)
        val report = openFromVinEntry()
        waitOnMain { section(report, "Проверка пробега").any { it is DetailItem } }
        assertTrue(rows(report).none { it is BuyProItem })
        // The bank name appears inside a detail value of the Проверка на залог section.
        assertTrue(section(report, "Проверка на залог").any { it is DetailItem && it.value.toString().contains("ПАО Банк") })
    }

    @Test
    fun cachedWebChecksAreShownWithoutTheWebsite() {
        val first = openFromVinEntry()
        playWebsite(first)
        val cache = first.cacheProvider
        // Waits until every mode is cached; cached turns a failing lookup into false.
        waitOnMain { GibddDetailsActivity.WEB_MODES.all { cached(cache, it) } }

        // Same intent, new activity: its results must come from the cache.
        val second = open(Intent(first.intent))
        waitOnMain { section(second, "История регистрации").any { it is VehicleInfoItem } }
        // A null last URL means the WebView never loaded a page.
        assertNull(shadowOf(webView(second)).lastLoadedUrl)
    }

    /**
     * runCatching turns an error raised by blockingGet into false.
     */
    private fun cached(cache: CacheProvider, mode: String) =
        runCatching { cache.getCachedResponse(vin, mode).blockingGet() }.isSuccess

    @Test
    fun retryRowsReloadTheirSource() {
        BillingService.markPurchased(pro, true)
        val report = openFromVinEntry()
        // The first loads are awaited, so the counts taken next are a stable baseline.
        waitOnMain { requests("vin/rca/") > 0 && requests("vin/vinformer/") > 0 }
        val osago = requests("vin/rca/")
        val complectation = requests("vin/vinformer/")

        // ModeEvent(6) reloads the vin/rca/ source; the wait needs exactly one more request.
        report.onItemAction(6, ModeEvent(6))
        waitOnMain { requests("vin/rca/") == osago + 1 }
        // ModeEvent(5) likewise reloads vin/vinformer/.
        report.onItemAction(5, ModeEvent(5))
        waitOnMain { requests("vin/vinformer/") == complectation + 1 }
    }

    @Test
    fun orderRowsOpenTheirPages() {
        BillingService.markPurchased(pro, true)
        val report = openFromVinEntry()
        waitOnMain { section(report, "Проверка техосмотра").any { it is ActionItem } && section(report, "Проверка ОСАГО").any { it is ActionItem } }

        // The OSAGO order row opens OSAGO boarding; the inspection row opens a browser at
        // INSPECTION_CARD_URL.
        report.onItemAction(0, section(report, "Проверка ОСАГО").first { it is ActionItem })
        assertEquals(OsagoBoardingActivity::class.java.name, nextStarted(report).component!!.className)
        report.onItemAction(0, section(report, "Проверка техосмотра").first { it is ActionItem })
        assertEquals(GibddDetailsActivity.INSPECTION_CARD_URL, nextStarted(report).dataString)
    }

    @Test
    fun buyProStartsThePurchaseWhichStaysUnpaid() {
        val report = openFromVinEntry()
        val buy = rows(report).filterIsInstance<BuyProItem>().first()
        // Cleared so the assertion sees only the request made by this action.
        BillingService.lastPurchaseRequest = null
        report.onItemAction(0, buy)
        assertEquals(pro, BillingService.lastPurchaseRequest)

        BillingService.lastPurchaseRequest = null
        // TypeEvent(4) on a PRO row also asks for the purchase.
        report.onItemAction(4, TypeEvent(4))
        assertEquals(pro, BillingService.lastPurchaseRequest)
        // Nothing was marked purchased, so PRO stays unavailable and the Проверка пробега section
        // stays empty.
        assertFalse(report.baseProPresenter.isAvailable)
        assertTrue(section(report, "Проверка пробега").isEmpty())
    }

    @Test
    fun shareNeedsProThenCompleteData() {
        val unpaid = openFromVinEntry()
        // Unpaid: sharing shows a dialog about the PRO version and starts nothing.
        shadowOf(unpaid).clickMenuItem(R.id.share)
        assertTrue(dialogText().contains("версии PRO"))
        assertNull(shadowOf(unpaid).nextStartedActivity)

        BillingService.markPurchased(pro, true)
        val report = openFromVinEntry()
        shadowOf(report).clickMenuItem(R.id.share)
        // Paid, but the website was not played, so data is incomplete: a dialog asks the user to
        // wait, and nothing is started.
        assertTrue(dialogText().contains("дождитесь загрузки"))
        assertNull(shadowOf(report).nextStartedActivity)
    }

    @Test
    fun completeProReportIsSharedAsHtml() {
        BillingService.markPurchased(pro, true)
        val report = openFromVinEntry()
        playWebsite(report)
        // The share row is awaited; it is absent while data is missing.
        waitOnMain { rows(report).any { it is ShareItem } }
        val share = rows(report).first { it is ShareItem }
        report.onItemAction(0, share)

        val send = nextStarted(report)
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/html", send.type)
        // The receiving app needs read permission on the content URI.
        assertTrue(send.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("ru.likemobile.basegibdd.my.package.name.provider", uri.authority)

        // Exactly one HTML file named after the VIN sits in the cache dir, and its name matches
        // the URI path's file name.
        val file = report.cacheDir.listFiles()!!.single { it.name.startsWith(vin) && it.name.endsWith(".html") }
        assertEquals(file.name, File(uri.path!!).name)
        val html = file.readText()
        assertTrue(html.contains("Отчет по VIN $vin"))
        headers(report).forEach { assertTrue(it, html.contains(it)) }
        assertTrue(html.contains("ПАО Банк"))
        // Images are embedded as base64 PNG data URIs inside the HTML.
        assertTrue(html.contains("data:image/png;base64"))
    }

    @Test
    fun complectationQuestionOpensAnswerDialogAndTheChosenAnswerReloads() {
        BillingService.markPurchased(pro, true)
        val report = openFromVinEntry()
        // In a paid report the complectation source asks a question, shown as a list dialog with
        // two answers.
        waitOnMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        val answers = (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).listView
        assertEquals(2, answers.adapter.count)

        // Choosing answer 0 requests vin/vinformer/ again with a longer path for this VIN.
        answers.performItemClick(null, 0, 0)
        waitOnMain { section(report, "Комплектация по VIN").any { it is DetailItem && it.key == "Двигатель" } }
        assertTrue(requests("vin/vinformer/$vin/11") > 0)
        // Answering opens no further dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size)

        // A reloaded question is asked again, once, however often the rows are rebuilt.
        report.onItemAction(5, ModeEvent(5))
        // The second dialog must be showing, not merely recorded.
        waitOnMain { ShadowDialog.getShownDialogs().size == 2 && ShadowDialog.getLatestDialog().isShowing }
        playWebsite(report)
        waitOnMain { section(report, "История регистрации").any { it is VehicleInfoItem } }
        assertEquals(2, ShadowDialog.getShownDialogs().size)
    }
}
