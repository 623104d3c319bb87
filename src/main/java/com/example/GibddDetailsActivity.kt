package com.example

import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.squareup.picasso.Request
import com.squareup.picasso.RequestHandler
import javax.inject.Inject
import ru.likemobile.basegibdd.R
import io.reactivex.Observable
import io.reactivex.Single
import java.net.HttpURLConnection
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * The VIN report screen: collects each source's answer for the VIN (the web checks from the cache
 * or the check website, the PRO sources from gibddLoader) and rebuilds the rows through buildItems
 * whenever one arrives.
 */
open class GibddDetailsActivity : BaseActivity(), DetailsAdapter.ActionListener {

    @Inject lateinit var cacheProvider: CacheProvider
    @Inject lateinit var gibddLoader: ProVinRepository
    @Inject lateinit var billingFactory: BillingFlowFactory
    @Inject lateinit var billingProcessor: BillingFlow
    @Inject lateinit var ratingHelper: RatingHelper
    @Inject lateinit var rxBus: RxBus
    @Inject lateinit var prefs: AppPreferences

    lateinit var vin: String
    lateinit var baseProPresenter: PriceLabelProvider

    /** The answers so far; null until the first one arrives. */
    var dataOrNull: VinReport.VinReportData? = null
        private set

    private val results = HashMap<String, ResponseData?>()
    private lateinit var picasso: Picasso
    private lateinit var adapter: DetailsAdapter
    private lateinit var web: WebCheckHandler

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gibdd_details)
        vin = intent.getStringExtra(getString(R.string.vin_data_tag)) ?: ""
        baseProPresenter = billingFactory.create(billingProcessor)
        picasso = Picasso.Builder(applicationContext).addRequestHandler(DamageMapHandler()).build()
        adapter = DetailsAdapter(this, picasso, this)
        val list = findViewById<RecyclerView>(R.id.details_list)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        compositeDisposable.add(rxBus.observeEvents().subscribe { onBusEvent(it) })
    }

    /** Loading starts once the subclass's onCreate has set it up. */
    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        rebuild()
        loadWebChecks()
        compositeDisposable.add(gibddLoader.loadComplectations(baseProPresenter, vin)
            .mergeWith(gibddLoader.reloads())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ onResult(it) }, { Timber.e(it) }))
    }

    /** A web check cached within its TTL is shown as it is; the others are asked of the website. */
    private fun loadWebChecks() {
        web = WebCheckHandler(findViewById(R.id.check_web_view), vin, cacheProvider) { onResult(it) }
        compositeDisposable.add(Observable.fromIterable(WEB_MODES)
            .concatMapSingle { mode -> cacheProvider.getCachedResponse(vin, mode).onErrorReturn { ResponseData("", it, 0, mode) } }
            .toList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ list ->
                val (hits, misses) = list.partition { it.status == HttpURLConnection.HTTP_OK }
                hits.forEach { onResult(it) }
                if (misses.isNotEmpty()) compositeDisposable.add(web.start(misses.map { it.key }))
            }, { Timber.e(it) }))
    }

    private fun onResult(data: ResponseData) {
        results[data.key] = data
        dataOrNull = VinReport.VinReportData(HashMap(results))
        rebuild()
    }

    private fun rebuild() {
        compositeDisposable.add(buildItems(dataOrNull ?: VinReport.VinReportData(emptyMap()))
            .subscribe({ adapter.setItems(it) }, { Timber.e(it) }))
    }

    open fun buildItems(data: VinReport.VinReportData): Single<List<DataItem>> = Single.just(emptyList())

    open fun onBusEvent(event: Any?) {}

    /**
     * Row actions (type is the code the row reports, obj the row): a web check's retry row asks the
     * website again for every failed check; a PRO source's retry row reloads that source; the rating
     * row (VinActionItem) opens the rating prompt; an order row (ActionItem) starts the e-OSAGO step
     * as the home screen does (code 5) or opens the inspection-card page (code 6).
     */
    open fun dispatchEvent(type: Int, obj: Any) {
        if (obj is VinActionItem) {
            ratingHelper.showPrompt(this)
            return
        }
        if (obj is ActionItem) {
            when (obj.code) {
                5 -> OsagoBoardingControllerFactory().createOsagoBoardingController(this, prefs).startOsagoBoarding(this)
                6 -> BrowserLauncher.open(this, INSPECTION_CARD_URL)
            }
            return
        }
        if (obj is MissingDataEvent) {
            val failed = WEB_MODES.filter { (results[it]?.status ?: HttpURLConnection.HTTP_OK) != HttpURLConnection.HTTP_OK }
            if (failed.isNotEmpty()) compositeDisposable.add(web.start(failed))
            return
        }
        val reload = when ((obj as? ModeEvent)?.mode) {
            2 -> gibddLoader.fetchTech(vin)
            3 -> gibddLoader.fetchVendorReturn(vin)
            4 -> gibddLoader.fetchBank(vin)
            7 -> gibddLoader.fetchProbeg(vin)
            else -> null
        }
        if (reload != null) gibddLoader.observeSingle(reload) else Timber.d("No action for %d %s", type, obj)
    }

    override fun onItemAction(action: Int, payload: Any?) {
        if (payload != null) dispatchEvent(action, payload)
    }

    override fun onDestroy() {
        picasso.shutdown()
        super.onDestroy()
    }

    /** The accident map's images (MapImageViewHolder's dtp.ru addresses): ImageRenderer draws their points. */
    private inner class DamageMapHandler : RequestHandler() {
        override fun canHandleRequest(data: Request) = data.uri?.host == "dtp.ru"

        override fun load(request: Request, networkPolicy: Int) = Result(
            ImageRenderer.draw(applicationContext, request.uri.getQueryParameter("points").orEmpty().split(",")),
            Picasso.LoadedFrom.MEMORY)
    }

    companion object {
        /** Where the inspection card is ordered. */
        const val INSPECTION_CARD_URL = "http://inspection-card.example/?utm_source=report&utm_campaign=promo"

        /** The web checks, in the order the website is asked. */
        val WEB_MODES = listOf("history", "aiusdtp", "restricted", "wanted")

        /**
         * The damage scheme the map's points belong to: the letter they start with (another vehicle
         * type's scheme, e.g. "B12"), or "" for plain numbers (the passenger car's scheme).
         */
        fun letterCode(points: ArrayList<String>): String =
            points.firstOrNull()?.firstOrNull()?.takeIf { it.isLetter() }?.uppercase() ?: ""
    }
}
