/*
 * Shows the result of a VIN check as a list of report sections, walks the user through
 * complectation questions, starts PRO purchases and shares the finished report as an HTML file.
 * onCreate creates the PRO presenter and subscribes resultSubject, so each complectation question
 * reaches showAnswerDialog on the main thread. buildItems runs a fixed sequence of section
 * builders over the loaded results, and isDataComplete decides whether the share row is complete
 * and whether shareReport may proceed. Bus events carrying a ModelWrapper feed resultSubject, and
 * askedFor, shared by onBusEvent and showAnswerDialog, stops one answer from opening the question
 * dialog twice. dispatchEvent sends row events to reloads, purchases or sharing.
 */
package ru.tordalia.autoexpert.ui.gibdd

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import com.crashlytics.android.Crashlytics
import com.example.AiUsdtpSection
import com.example.AnswersAdapter
import com.example.BankSection
import com.example.BaseGibddProPresenter
import com.example.BuyProItem
import io.reactivex.functions.Consumer
import com.example.CustomsDataSection
import com.example.DataItem
import com.example.DialogClickListener
import com.example.DialogConfig
import com.example.DialogDismissListener
import com.example.DialogHelper
import androidx.core.content.FileProvider
import com.example.GibddDetailsActivity
import com.example.WantedSection
import com.example.RestrictionsSection
import android.app.Activity
import com.example.HistoryItemsSection
import com.example.HistorySection
import com.example.InsuranceCostSection
import com.google.gson.Gson
import com.example.MileageSection
import com.example.ModeEvent
import com.example.OsagoSectionBuilder
import com.example.TechInspectionSection
import com.example.RatingSection
import com.example.RecallHandler
import com.example.ResponseData
import com.example.Rx
import com.example.ShareItem
import com.example.ShareSection
import com.example.SubjectRelay
import com.example.SubscriptionInfoSection
import com.example.SubscriptionTrySection
import com.example.TextSection
import com.example.TypeEvent
import com.example.UtilizationSection
import com.example.ModelWrapper
import com.example.VinKitResponse
import com.example.VinKitSection
import com.example.VinReport
import com.example.VinReportGenerator
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import org.joda.time.format.PeriodFormat
import org.joda.time.Period
import ru.likemobile.basegibdd.R
import java.io.File
import java.io.IOException
import javax.inject.Inject
import java.net.HttpURLConnection
import io.reactivex.schedulers.Schedulers
import timber.log.Timber

class GibddVinResultActivity : GibddDetailsActivity() {

    /**
     * Injected Gson handed to the OSAGO and tech inspection sections for parsing their results.
     */
    @Inject lateinit var gson: Gson
    /**
     * Carries complectation responses from onBusEvent to the subscription made in onCreate.
     */
    private val resultSubject: SubjectRelay<VinKitResponse> = SubjectRelay.create()

    /**
     * Set in onCreate, so buildItems, dispatchEvent and showAnswerDialog may only run after it;
     * reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var proPricePresenter: BaseGibddProPresenter

    /** The complectation answer whose question was last put to the user. */
    private var askedFor: ResponseData? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws ClassCastException if the factory returns any other presenter type.
        proPricePresenter = billingFactory.create(billingProcessor) as BaseGibddProPresenter
        // Errors reaching this subscription are dropped by LoadErrorIgnorer; the disposable is
        // kept with the activity's others.
        compositeDisposable.add(resultSubject.observeOn(AndroidSchedulers.mainThread()).subscribe({ showAnswerDialog(it) }, LoadErrorIgnorer))
    }

    /**
     * The body runs on whichever thread subscribes; each section's fillItems appends rows to the
     * shared list, so the order of the list below is the order of rows on screen.
     */
    override fun buildItems(data: VinReport.VinReportData): Single<List<DataItem>> {
        return Single.create<List<DataItem>> { emitter ->
            val items = ArrayList<DataItem>()

            // Period.parse reads an ISO 8601 string such as "P7D", which the default formatter
            // prints as "7 days"; if it throws, Single.create routes the exception to onError and
            // no items are emitted.
            val subscription = billingProcessor.processor.getDetails(proPricePresenter.productId)
            val formatter = PeriodFormat.getDefault()
            val period = Period.parse(subscription.period)

            val isComplete = isDataComplete(data)
            var owner = false

            try {
                // blockingGet waits on the current thread; owner becomes true only for a cached
                // response with status 200, and any failure leaves it false.
                val registerCache = cacheProvider.getCachedResponse(vin, "vin_owner").blockingGet()
                if (registerCache.status == HttpURLConnection.HTTP_OK) owner = true
            } catch (any: Throwable) {}

            // Each section reads its own key from results and receives null when that key is
            // absent; the history result feeds several sections.
            listOf(HistorySection(data.results["history"], vin, owner),

                    HistoryItemsSection(data.results["history"], vin),

                    RatingSection(data.results["history"], vin, ratingHelper),


                    AiUsdtpSection(data.results["aiusdtp"], vin), //ai usdtp

                    RestrictionsSection(data.results["restricted"], vin), //restricted


                    WantedSection(data.results["wanted"], vin),  //gibdd wanted

                    VinKitSection(rxBus, vin, data.results["vin_complectation"], proPricePresenter),

                    OsagoSectionBuilder(gson, proPricePresenter, data.results["osago"], vin),

                    TechInspectionSection(gson, proPricePresenter, data.results["tech"], vin),

                    MileageSection(proPricePresenter, data.results["probeg"], vin),  //mileage

                    BankSection(proPricePresenter, data.results["bank"], vin),

                    TextSection(proPricePresenter, data.results["lizing"], vin, resources.getString(R.string.gibdd_details_section_leasing_title),
                            "Лизинг не найден",
                            "Не найдено данных о нахождении автомобиля в лизинге"),


                    TextSection(proPricePresenter, data.results["taxi"], vin, "Использование в такси",
                            "Не обнаружено",
                            "Информации об использовании данного автомобиля в службах такси не найдено. " +
                                    "Внимание! 100% точные данные о наличии лицензии такси можно получить только для автомобилей Москвы и МО. " +
                                    "Остальные регионы могут передавать базу локально и с задержкой по времени"),

                    UtilizationSection(proPricePresenter, data.results["utilization"], data.results["history"], vin),

                    TextSection(proPricePresenter, data.results["law"], vin,
                            "Судебные постановления", "Не обнаружено",
                            "Информации о судебных постановлениях в базе арбитражных судов РФ по данному автомобилю не найдено."),   //law

                    RecallHandler(proPricePresenter, data.results["vendorReturn"], vin),


                    CustomsDataSection(vin, data.results["vin_complectation"], proPricePresenter),

                    InsuranceCostSection(data.results["history"], proPricePresenter),
                    SubscriptionInfoSection(proPricePresenter, billingProcessor),
                    SubscriptionTrySection(vin, proPricePresenter,
                            getString(R.string.subscription_try, formatter.print(period))),
                    ShareSection(proPricePresenter, isComplete)
            ).forEach {
                // A section that throws is logged and skipped, so the remaining sections still add
                // their rows.
                try {
                    it.fillItems(this, items)
                } catch (t: Throwable) {
                    Crashlytics.logException(t)
                }
            }

            // Makes the framework call onCreateOptionsMenu again once the rows are rebuilt.
            invalidateOptionsMenu()

            // Emits whatever rows were added, even if some sections failed.
            emitter.onSuccess(items)
        }
    }


    /**
     * True only when all thirteen keys have non-null results; the taxi result is not among them,
     * so it never holds up sharing.
     */
    private fun isDataComplete(data: VinReport.VinReportData): Boolean {
        return (data.results["history"] != null
                && data.results["aiusdtp"] != null
                && data.results["restricted"] != null
                && data.results["wanted"] != null
                && data.results["vin_complectation"] != null
                && data.results["osago"] != null
                && data.results["tech"] != null
                && data.results["probeg"] != null
                && data.results["bank"] != null
                && data.results["lizing"] != null
                && data.results["utilization"] != null
                && data.results["law"] != null
                && data.results["vendorReturn"] != null )
    }

    /**
     * Forwards the model once for each complectation answer: every rebuild of the rows posts the
     * current answer again, and a reloaded answer is a new one.
     */
    override fun onBusEvent(event: Any?) {
        super.onBusEvent(event)
        // The complectation answer currently loaded, or null before any data arrives.
        val answer = dataOrNull?.results?.get("vin_complectation")
        // The comparison is by reference; while no answer is loaded both sides are null, so
        // nothing is forwarded until the first answer arrives.
        if (event is ModelWrapper && answer !== askedFor) {
            askedFor = answer
            resultSubject.accept(event.model)
        }
    }

    /**
     * Handles row events this screen owns and passes every other one to the base class.
     */
    override fun dispatchEvent(type: Int, obj: Any) {
        when (obj) {
            is ShareItem -> shareReport()
            is ModeEvent -> when (obj.mode) {
                // Mode 5 reloads the complectation with an empty answer id, the same argument
                // showAnswerDialog fills with a chosen answer's id; mode 6 reloads OSAGO.
                5 -> gibddLoader.reloadComplectation(vin, "")
                6 -> gibddLoader.reloadOsago(vin)
                else -> super.dispatchEvent(type, obj)
            }
            is TypeEvent -> if (obj.type == 4) {
                // The purchase starts only when Rx.check passes; otherwise the event is consumed
                // without any action.
                if (Rx.check(this))
                    billingProcessor.processor.purchase(this, proPricePresenter.productId)
            } else super.dispatchEvent(type, obj)
            is BuyProItem -> {
                // Unlike TypeEvent 4, this purchase path has no Rx.check.
                billingProcessor.processor.purchase(this, proPricePresenter.productId)
            }
            else -> super.dispatchEvent(type, obj)
        }
    }

    /**
     * Lists the question's answers in a dialog; tapping answer number which reloads the
     * complectation with that answer's id, and a reply that asks another question opens the next
     * dialog, so questions chain until none is left.
     */
    private fun showAnswerDialog(model: VinKitResponse) {
        val answersAdapter = AnswersAdapter(this)
        answersAdapter.clear()
        answersAdapter.setItems(model.answers)
        DialogHelper.show(this, DialogConfig.Builder().setTitle(model.question).setPositiveButton("Отмена").build(),
                answersAdapter, (DialogInterface.OnClickListener { _, which ->
            compositeDisposable.add(gibddLoader.reloadComplectation(vin, model.answers[which].id)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        Timber.tag("VINFormer").d(it.toString())
                        if (it.status == HttpURLConnection.HTTP_OK) {
                            // Gson returns null for an empty body, which the safe call turns into
                            // a code other than 206.
                            val vinKitResponse = Gson().fromJson(it.body, VinKitResponse::class.java)
                            // Code 206 with answers means a further question; storing the response
                            // in askedFor means that, if this same object becomes the loaded
                            // answer, onBusEvent will not open it a second time.
                            if (vinKitResponse?.code == 206 && vinKitResponse.answers.isNotEmpty() && it !== askedFor) {
                                askedFor = it
                                showAnswerDialog(vinKitResponse)
                            }
                        }
                    }, AnswerErrorLogger))
        }), DismissClickListener)
    }

    /**
     * Inflates the menu that carries the share action handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.simple_report, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.share -> {
                shareReport()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    /**
     * Shares only for PRO users with a complete report; otherwise one of two notice dialogs
     * explains what is missing.
     */
    private fun shareReport() {
        val data = dataOrNull
        // Access is judged by the base class presenter, not by proPricePresenter.
        if (!baseProPresenter.isAvailable) {
            DialogHelper.show(this, DialogConfig.Builder()
                    .setMessage("Функция отправки результатов проверки доступна только для полных отчетов в версии PRO. " +
                            "Чтобы воспользоваться ей, вы можете активировать бесплатный пробный период.")
                    .setPositiveButton("OK")
                    .build(), NoticeDismissListener())
        } else if (data == null || !isDataComplete(data)) {
            DialogHelper.show(this, DialogConfig.Builder()
                    .setMessage("Чтобы поделиться отчетом дождитесь загрузки данных по всем источникам проверок")
                    .setPositiveButton("OK")
                    .build(), InfoDismissListener())
        } else {
            // Items are rebuilt from the current data for the report, off the main thread like
            // generating the file.
            compositeDisposable.add(buildItems(data).subscribeOn(Schedulers.io()).subscribe(Consumer {
                // Rows are turned into a report file on the io scheduler, which yields its path.
                compositeDisposable.add(VinReportGenerator(this).createReport(vin, it)
                        .subscribeOn(Schedulers.io())
                        .subscribe(Consumer { path ->
                            try {
                                // The authority must match a FileProvider declared for the app,
                                // and the file must lie under that provider's configured paths.
                                val authority = String.format("%s.my.package.name.provider", packageName)
                                val uri: Uri = FileProvider.getUriForFile(this, authority, File(path))
                                val share = Intent(Intent.ACTION_SEND)
                                // Lets the receiving app read the content URI without holding
                                // storage permission.
                                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                                share.type = "text/html"
                                share.putExtra(Intent.EXTRA_STREAM, uri)
                                startActivity(share)
                            } catch (ignored: IOException) {
                                Timber.w(path)
                            }
                        }, ShareErrorLogger))
            }, ShareErrorLogger))
        }
    }

    class InfoDismissListener : DialogClickListener {
        override fun onDialogClick(dialog: DialogInterface) { dialog.dismiss() }
    }

    class NoticeDismissListener : DialogClickListener {
        override fun onDialogClick(dialog: DialogInterface) { dialog.dismiss() }
    }


    /**
     * Stateless logger shared by both share steps.
     */
    object ShareErrorLogger : Consumer<Throwable> { override fun accept(t: Throwable) { Timber.e(t) } }
    /**
     * Dismisses the question dialog however it is closed.
     */
    object DismissClickListener : DialogDismissListener { override fun onDismiss(di: DialogInterface) { di.dismiss() } }
    /**
     * Logs failures of the complectation reload started from a chosen answer.
     */
    object AnswerErrorLogger : Consumer<Throwable> { override fun accept(t: Throwable) { Timber.e(t) } }
    /**
     * Swallows errors from the resultSubject subscription.
     */
    object LoadErrorIgnorer : Consumer<Throwable> { override fun accept(t: Throwable) {} }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Entry point for opening this screen for one VIN.
     */
    companion object Starter {
        fun start(activity: Activity, vin: String) {
            val intent = Intent(activity, GibddVinResultActivity::class.java)
            // A blank VIN is logged and the screen is not opened, leaving the intent unused.
            if (vin.isBlank()) {
                Crashlytics.logException(Throwable("Starting GibddVinResultActivity with empty vin"))
            } else {
                // The VIN travels under the key given by the vin_data_tag string resource.
                intent.putExtra(activity.getString(R.string.vin_data_tag), vin)
                activity.startActivity(intent)
            }
        }
    }
}
