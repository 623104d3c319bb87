/*
 * Registration-number lookup screen that adds result dialogs on top of GosNumBaseActivity. Both
 * dialogs attach a bundle holding gosNum and vin to their buttons. onCreate listens on the rx bus
 * for the resulting button actions. Action 1 stores the gosNum and vin pair and opens the VIN
 * result screen, and action 2 runs a search by the registration number. The bus subscription and
 * the insert are both held in compositeDisposable.
 */
package ru.tordalia.autoexpert.ui.gosnum

import android.os.Bundle
import com.example.DialogButton
import com.example.DialogSpec
import com.example.GosNumBaseActivity
import com.example.GosNumRecord
import io.reactivex.Single
import ru.tordalia.autoexpert.dialogs.BaseDesignAppDialog
import ru.tordalia.autoexpert.ui.gibdd.GibddVinResultActivity
import ru.likemobile.basegibdd.R
import io.reactivex.schedulers.Schedulers

class GosNumActivity : GosNumBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val disposable = rxBus.observeEvents()
                .subscribe({ event ->
                    if (event is DialogButton.ButtonAction) {
                        val gosNum = event.extras.getString("gosNum")
                        val vin = event.extras.getString("vin")
                        when (event.action) {
                            1 -> {
                                // The insert runs on the io scheduler and is not awaited. The
                                // result screen opens at once, and a failed insert is only
                                // reported through ErrorHandler.
                                compositeDisposable.add(Single.fromCallable<Unit> {
                                            database.getGibddDao().insert(GosNumRecord(gosNum, vin))
                                        }
                                        .subscribeOn(Schedulers.io())
                                        .subscribe(SuccessHandler.SUCCESS_HANDLER, ErrorHandler.ERROR_HANDLER))
                                GibddVinResultActivity.Starter.start(this, vin)
                            }
                            2 -> searchByGosNum(gosNum)
                        }
                    }
                }, IgnoreErrorHandler.IGNORE_ERROR_HANDLER)
        compositeDisposable.add(disposable)
    }

    override fun showRsaDialog(gosNum: String, vin: String, findBodyNumber: Boolean) {
        val bundle = Bundle()
        bundle.putString("gosNum", gosNum)
        bundle.putString("vin", vin)
        val builder = DialogSpec.Builder()
                .setCancelable(true)
                .setPositiveButton(DialogButton(getString(R.string.open_vin_ckecks_after_gos_num_vin_btn), 1, bundle))
        // findBodyNumber only changes the text. This dialog offers just the action 1 button.
        if (findBodyNumber)
            builder.setText(getString(R.string.find_body_number_by_rsa_dialog_text, vin))
        else
            builder.setText(getString(R.string.find_vin_by_rsa_dialog_text, vin))
        val dialogConfig = builder.build()
        BaseDesignAppDialog.show(this, dialogConfig)
    }

    override fun showOpenVinChecksDialog(gosNum: String, vin: String, model: String?) {
        val bundle = Bundle()
        bundle.putString("gosNum", gosNum)
        bundle.putString("vin", vin)
        // Of the two dialogs, only this one offers action 2.
        val dialogConfig = DialogSpec.Builder()
                .setCancelable(true)
                .setText(getString(R.string.open_vin_ckecks_after_gos_num, vin, model))
                .setPositiveButton(DialogButton(getString(R.string.open_vin_ckecks_after_gos_num_vin_btn), 1, bundle))
                .setNegativeButton(DialogButton(getString(R.string.open_vin_ckecks_after_gos_num_vin_btn_rsa), 2, bundle))
                .build()
        BaseDesignAppDialog.show(this, dialogConfig)
    }

    companion object
}
