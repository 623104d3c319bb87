/*
 * Opens the Logs dialog from the home screen's debug drawer and checks its list and its Share
 * button. openLogDialog logs one line under a tag the drawer lists and one under a tag it does
 * not. share clears recorded activities and toasts, clicks the positive button, then idles the
 * main looper for up to 300 rounds of 10 ms until its condition holds. One test follows a
 * successful export to an ACTION_SEND intent; the other blocks the log directory so only a toast
 * appears.
 */
package com.example

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ListView
import io.palaima.debugdrawer.timber.model.LogEntry
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import ru.likemobile.basegibdd.R
import ru.tordalia.autoexpert.ui.home.MainScreenActivity
import timber.log.Timber
import java.io.File

@RunWith(RobolectricTestRunner::class)
class LogShareTest {
    private val app = RuntimeEnvironment.getApplication()
    private val logDir = File(app.cacheDir, "logs")

    /** Logs two lines, then opens the Logs module's dialog from the home screen's debug drawer. */
    private fun openLogDialog(): LogShareDialog {
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        // The lines are logged after the activity is set up. "WebAPI" is among the tags the
        // drawer's LogModule lists; "Other" is not.
        Timber.tag("WebAPI").d("GET http://127.0.0.1/start")
        Timber.tag("Other").d("not for the viewer")
        activity.findViewById<Button>(R.id.dd_button_log).performClick()
        return ShadowDialog.getLatestDialog() as LogShareDialog
    }

    private fun share(dialog: LogShareDialog, done: () -> Boolean) {
        shadowOf(app).clearNextStartedActivities()
        ShadowToast.reset()
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    /**
     * Searches the view tree depth first and returns the first view of the given type, or null if
     * there is none.
     */
    private fun <T : View> View.find(type: Class<T>): T? =
        if (type.isInstance(this)) type.cast(this)
        else (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).find(type) } }

    @Test
    fun dialogListsTaggedLinesAndShareSendsTheFile() {
        val dialog = openLogDialog()
        val adapter = dialog.window!!.decorView.find(ListView::class.java)!!.adapter
        val messages = (0 until adapter.count).map { (adapter.getItem(it) as LogEntry).message }
        assertTrue(messages.contains("GET http://127.0.0.1/start"))
        assertTrue(messages.none { it == "not for the viewer" })

        var sent: Intent? = null
        share(dialog) { sent = shadowOf(app).nextStartedActivity; sent != null }
        val intent = sent!!
        assertEquals(Intent.ACTION_SEND, intent.action)
        assertEquals("text/plain", intent.type)
        // The read grant lets the receiving app open the content URI.
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
        val uri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        // The URI's authority is the package name plus a fixed suffix, and its last segment names
        // the exported file inside cache/logs.
        assertEquals("${app.packageName}.my.package.name.provider", uri.authority)
        val file = File(logDir, uri.lastPathSegment!!)
        assertTrue(file.readText().contains("GET http://127.0.0.1/start"))
    }

    @Test
    fun exportFailureShowsItsMessage() {
        val dialog = openLogDialog()
        logDir.deleteRecursively()
        logDir.writeText("") // a file where the log directory should be: the write fails
        share(dialog) { ShadowToast.getTextOfLatestToast() != null }
        // The failure toast's text contains "logs_", and no share intent was started.
        assertTrue(ShadowToast.getTextOfLatestToast().contains("logs_"))
        assertNull(shadowOf(app).nextStartedActivity)
    }
}
