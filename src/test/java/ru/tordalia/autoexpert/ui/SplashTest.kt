/*
 * Checks the splash screen's start request and where the screen goes next, with the API server
 * started before each test. The system property stubs.start sets the server's answer to that
 * request for one test, and tearDown clears it. The first launch in a test goes to the tutorial
 * and later ones go home. The argument_open_screen extra is passed on, and a message, a failure or
 * an error answer does not stop the app from moving on.
 */
package ru.tordalia.autoexpert.ui

import android.content.DialogInterface
import android.content.Intent
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.tordalia.autoexpert.ui.home.MainScreenActivity
import ru.tordalia.autoexpert.ui.splash.SplashActivity
import ru.tordalia.autoexpert.ui.tutorial.TutorialActivity

@RunWith(RobolectricTestRunner::class)
class SplashTest {

    @Before
    fun server() {
        stubs.ApiServer.ensureStarted()
    }

    @After
    fun plainStartAnswer() {
        // It runs even when a test fails, so a message or error answer cannot reach the next test.
        System.clearProperty("stubs.start")
    }

    private fun launch(intent: Intent = Intent()): SplashActivity =
        Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()

    private fun screen(intent: Intent) = intent.component!!.className

    @Test
    fun firstLaunchStoresStartInfoAndOpensTutorialLaterOnesHome() {
        // The extra 2 must reach the tutorial unchanged.
        val splash = launch(Intent().putExtra("argument_open_screen", 2))
        val next = nextStarted(splash)
        assertEquals(TutorialActivity::class.java.name, screen(next))
        assertEquals(2, next.getIntExtra("argument_open_screen", -1))
        assertTrue(splash.isFinishing)
        // The stored values come from the start answer; a dropped request leaves entrances at 0.
        assertEquals(1, splash.prefs.entrances)
        assertEquals("stub-session-1", splash.prefs.sessionKey)
        assertEquals("stub-push-token", splash.prefs.token)

        // A second launch in the same test finds the stored start info and goes home.
        assertEquals(MainScreenActivity::class.java.name, screen(nextStarted(launch())))
    }

    @Test
    fun serverMessageShowsFirstAndOkGoesOn() {
        System.setProperty("stubs.start", """{"has_url": true, "url": "Доступна новая версия"}""")
        val splash = launch()
        // The message dialog appears only after the request returns, so the test waits for it.
        waitOnMain { ShadowDialog.getLatestDialog()?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Доступна новая версия", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Nothing is started while the message shows; moving on waits for the positive button.
        assertNull(shadowOf(splash).nextStartedActivity)

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertEquals(TutorialActivity::class.java.name, screen(nextStarted(splash)))
    }

    @Test
    fun failedStartRequestStillGoesOn() {
        // drop makes the request fail; the app still moves on but stores no entrance.
        System.setProperty("stubs.start", """{"drop": true}""")
        val splash = launch()
        assertEquals(TutorialActivity::class.java.name, screen(nextStarted(splash)))
        assertEquals(0, splash.prefs.entrances)
    }

    @Test
    fun serverErrorOnStartStillGoesOn() {
        // An HTTP 500 answer is not fatal either.
        System.setProperty("stubs.start", """{"status": 500}""")
        assertEquals(TutorialActivity::class.java.name, screen(nextStarted(launch())))
    }
}
