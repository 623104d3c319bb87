/*
 * Drives the VIN and plate entry screens with typed input and checks what each one starts or
 * shows. enterVin and searchPlate fill the input and press the button. Plate lookups go to the API
 * server, so searchPlate starts it first. Their answers arrive off the main thread, so plate tests
 * poll through dialogWith or waitOnMain. dialogWith matches the whole text of the newest
 * DialogFragment, formatted from the same string resource the app uses.
 */
package ru.tordalia.autoexpert.ui

import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import com.example.GosNumRecord
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import ru.likemobile.basegibdd.R
import ru.tordalia.autoexpert.ui.gibdd.GibddVinResultActivity
import ru.tordalia.autoexpert.ui.gosnum.GosNumActivity
import ru.tordalia.autoexpert.ui.vin.VinActivity
import stubs.ApiServer

/** VIN entry and the plate check, through the real screens and the stand-in API server. */
@RunWith(RobolectricTestRunner::class)
class EntryTest {

    /**
     * No server is started here; the VIN tests read the started intent right after the click,
     * without running the looper.
     */
    private fun enterVin(vin: String): VinActivity {
        val activity = Robolectric.buildActivity(VinActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.vinInput).setText(vin)
        activity.findViewById<Button>(R.id.vinCheckButton).performClick()
        return activity
    }

    private fun searchPlate(plate: String): GosNumActivity {
        ApiServer.ensureStarted()
        val activity = Robolectric.buildActivity(GosNumActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.gosNumInput).setText(plate)
        activity.findViewById<Button>(R.id.gosNumSearchButton).performClick()
        return activity
    }

    /** Waits for the shown dialog whose text is [text] and gives it. */
    private fun dialogWith(activity: GosNumActivity, text: String): DialogFragment {
        // The variable is captured by the lambda so the dialog examined last is returned once its
        // text matches.
        var dialog: DialogFragment? = null
        waitOnMain {
            // Only the newest DialogFragment is checked; an older one with the matching text does
            // not end the wait.
            dialog = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull()
            dialog?.view?.findViewById<TextView>(R.id.dialogText)?.text?.toString() == text
        }
        return dialog!!
    }

    private fun button(dialog: DialogFragment, id: Int) = dialog.requireView().findViewById<Button>(id)

    @Test
    fun typedVinOpensTheReportWithThatVin() {
        // The padding spaces are trimmed: the report extra is the bare VIN.
        val activity = enterVin(" XTAGFL110KY123456 ")
        val report = shadowOf(activity).nextStartedActivity
        assertEquals(GibddVinResultActivity::class.java.name, report.component!!.className)
        assertEquals("XTAGFL110KY123456", report.getStringExtra(activity.getString(R.string.vin_data_tag)))
    }

    @Test
    fun blankVinOpensNothing() {
        // Input of only spaces counts as blank and starts no activity.
        assertNull(shadowOf(enterVin("   ")).nextStartedActivity)
    }

    @Test
    fun knownPlateShowsItsVinAndTheFirstButtonStoresThePairAndOpensTheReport() {
        val activity = searchPlate("А123ВС77")
        val vin = "XTAGFL110KY123456"
        // The expected text is the resource formatted with the plate's VIN and the car description
        // the server returns for it.
        val dialog = dialogWith(activity, activity.getString(R.string.open_vin_ckecks_after_gos_num, vin, "LADA Vesta, 2019, белый"))
        button(dialog, R.id.dialogPositiveButton).performClick()

        val report = nextStarted(activity)
        assertEquals(GibddVinResultActivity::class.java.name, report.component!!.className)
        assertEquals(vin, report.getStringExtra(activity.getString(R.string.vin_data_tag)))
        // The DAO query runs on the io scheduler and the test thread blocks on it; the row is
        // written after the click, hence the polling.
        val rows = { activity.database.getGibddDao().getAll().subscribeOn(Schedulers.io()).blockingGet() }
        waitOnMain { rows().isNotEmpty() }
        // Exactly one row, pairing the typed plate with its VIN.
        assertEquals(listOf(GosNumRecord("А123ВС77", vin)), rows())
    }

    @Test
    fun secondButtonSearchesThePlateAgainInRsa() {
        val activity = searchPlate("А123ВС77")
        val dialog = dialogWith(activity, activity.getString(R.string.open_vin_ckecks_after_gos_num, "XTAGFL110KY123456", "LADA Vesta, 2019, белый"))
        // The negative button leads to a second dialog offering the RSA lookup for the same VIN,
        // found as the newest fragment.
        button(dialog, R.id.dialogNegativeButton).performClick()
        dialogWith(activity, activity.getString(R.string.find_vin_by_rsa_dialog_text, "XTAGFL110KY123456"))
    }

    @Test
    fun plateKnownOnlyByBodyNumberShowsTheRsaDialog() {
        val activity = searchPlate("М789ОР50")
        // This plate resolves to a body number rather than a VIN, so the RSA dialog is formatted
        // with that body number.
        dialogWith(activity, activity.getString(R.string.find_body_number_by_rsa_dialog_text, "NZE1213045678"))
    }

    @Test
    fun unknownPlateShowsNotFound() {
        val activity = searchPlate("О000ОО00")
        val expected = activity.getString(R.string.gos_num_not_found, "О000ОО00")
        // Not found is reported by a toast, not a dialog; the wait fails after 10 s if the toast
        // text never matches.
        waitOnMain { ShadowToast.getTextOfLatestToast() == expected }
    }
}
