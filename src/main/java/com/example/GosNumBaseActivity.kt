package com.example

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.Toast
import javax.inject.Inject
import ru.likemobile.basegibdd.R
import ru.tordalia.autoexpert.db.HistoryDatabase
import io.reactivex.android.schedulers.AndroidSchedulers
import timber.log.Timber

/**
 * Plate input screen. The typed plate is looked up through the API's plate endpoint: a VIN found
 * opens showOpenVinChecksDialog; a plate known only to RSA (VIN or body number) opens
 * showRsaDialog; otherwise a not-found message is shown. searchByGosNum asks RSA only.
 */
abstract class GosNumBaseActivity : BaseActivity() {

    @Inject
    lateinit var rxBus: RxBus

    @Inject
    lateinit var database: HistoryDatabase

    @Inject
    lateinit var api: CheckAutoRepository

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gos_num)
        val input = findViewById<EditText>(R.id.gosNumInput)
        findViewById<Button>(R.id.gosNumSearchButton).setOnClickListener {
            lookUp(input.text.toString().trim(), false)
        }
    }

    /**
     * Searches the plate again, taking only what RSA knows of it.
     */
    fun searchByGosNum(gosNum: String?) {
        lookUp(gosNum.orEmpty(), true)
    }

    private fun lookUp(gosNum: String, rsaOnly: Boolean) {
        if (gosNum.isEmpty()) return
        compositeDisposable.add(api.fetchCarInfo(gosNum)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ info -> onCarInfo(gosNum, info, rsaOnly) }, { error ->
                    Timber.e(error)
                    Toast.makeText(this, R.string.gos_num_search_error, Toast.LENGTH_LONG).show()
                }))
    }

    private fun onCarInfo(gosNum: String, info: CarInfoResponse, rsaOnly: Boolean) {
        val vin = info.vin
        val rsaVin = info.rsaVin
        val bodyNumber = info.bodyNumber
        when {
            !rsaOnly && !vin.isNullOrBlank() -> showOpenVinChecksDialog(gosNum, vin, info.model)
            !rsaVin.isNullOrBlank() -> showRsaDialog(gosNum, rsaVin, false)
            !bodyNumber.isNullOrBlank() -> showRsaDialog(gosNum, bodyNumber, true)
            else -> Toast.makeText(this, getString(R.string.gos_num_not_found, gosNum), Toast.LENGTH_LONG).show()
        }
    }

    open fun showOpenVinChecksDialog(gosNum: String, vin: String, model: String?) {}

    open fun showRsaDialog(gosNum: String, vin: String, findBodyNumber: Boolean) {}
}
