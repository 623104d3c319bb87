/*
 * Checks that home items 2 and 3 run their boarding slides on the first tap and open the browser
 * directly after that. tap clicks a laid-out home row and returns the intent it started. walk
 * builds the activity that intent names and waits for the pager to hold the expected number of
 * slides. It then presses next once per slide and returns what the last press started.
 */
package ru.tordalia.autoexpert.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.likemobile.basegibdd.R
import ru.tordalia.autoexpert.ui.home.MainScreenActivity

@RunWith(RobolectricTestRunner::class)
class BoardingTest {

    /** Taps home item [position]; returns what it started. */
    private fun tap(home: MainScreenActivity, position: Int): Intent {
        // A holder exists only for rows that are laid out, hence the !! and the looper idle before
        // the first tap.
        home.findViewById<RecyclerView>(R.id.recyclerView)
            .findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return shadowOf(home).nextStartedActivity
    }

    /** Runs the boarding screen [started] names through its [slides] slides; returns what the last one starts. */
    private fun walk(started: Intent, slides: Int): Intent {
        val cls = Class.forName(started.component!!.className).asSubclass(Activity::class.java)
        val boarding = Robolectric.buildActivity(cls, started).setup().get()
        val pager = boarding.findViewById<ViewPager>(R.id.tutorial_pager)
        // The adapter is filled asynchronously; pressing before the count matches would walk fewer
        // slides.
        waitOnMain { pager.adapter!!.count == slides }
        // Each press moves one slide on; the press on the last slide starts the browser.
        repeat(slides) { boarding.findViewById<TextView>(R.id.tutorial_next_btn).performClick() }
        val browser = nextStarted(boarding)
        assertTrue(boarding.isFinishing)
        return browser
    }

    private fun assertBrowser(url: String, intent: Intent) {
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals(url, intent.dataString)
    }

    @Test
    fun slidesTheFirstTimeThenTheBrowserAtOnce() {
        val home = Robolectric.buildActivity(MainScreenActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        // Item 2 leads to one URL after the slides and to a different URL when tapped again.
        assertBrowser("https://vehicle-app.example/osago", walk(tap(home, 2), 4))
        assertBrowser("https://car-check.example/osago", tap(home, 2))

        // Item 3 opens the same URL both times; only the slides are skipped on the second tap.
        assertBrowser("http://audahistory.audatex.ru/", walk(tap(home, 3), 3))
        assertBrowser("http://audahistory.audatex.ru/", tap(home, 3))
    }
}
