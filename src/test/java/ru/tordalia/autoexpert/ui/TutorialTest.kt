/*
 * Walks the tutorial's four slides with the next button. It checks the first slide's content, the
 * skip label on the last slide, and that the fourth press opens home, passes on
 * argument_open_screen and finishes the tutorial.
 */
package ru.tordalia.autoexpert.ui

import android.content.Intent
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import ru.likemobile.basegibdd.R
import ru.tordalia.autoexpert.ui.home.MainScreenActivity
import ru.tordalia.autoexpert.ui.tutorial.TutorialActivity

@RunWith(RobolectricTestRunner::class)
class TutorialTest {

    @Test
    fun nextWalksTheFourSlidesAndTheLastOpensHome() {
        val intent = Intent().putExtra("argument_open_screen", 1)
        val activity = Robolectric.buildActivity(TutorialActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.tutorial_pager)
        // The adapter fills asynchronously; slides are read once it holds 4.
        waitOnMain { pager.adapter!!.count == 4 }
        // No slide has been moved to yet, so pager child 0 is the first slide's page.
        val first = pager.getChildAt(0)
        assertEquals(activity.getString(R.string.tutorial_title_1), first.findViewById<TextView>(R.id.title).text.toString())
        assertEquals(View.VISIBLE, first.findViewById<View>(R.id.image).visibility)

        val next = activity.findViewById<TextView>(R.id.tutorial_next_btn)
        // Three presses reach index 3, the last slide, where the button shows the skip text.
        repeat(3) { next.performClick() }
        // The page change may be posted, hence the wait before checking the label.
        waitOnMain { pager.currentItem == 3 }
        assertEquals(activity.getString(R.string.tutorial_skip), next.text.toString())

        next.performClick()
        val home = nextStarted(activity)
        assertEquals(MainScreenActivity::class.java.name, home.component!!.className)
        assertEquals(1, home.getIntExtra("argument_open_screen", -1))
        assertTrue(activity.isFinishing)
    }
}
