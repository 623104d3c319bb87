/*
 * Checks the home screen's four items and the screens they open, the one-time notification prompt,
 * and opening an item from the launch extra argument_open_screen. launch idles the main looper
 * after setup, so posted work such as the prompt has run before the asserts. open clicks a
 * laid-out row and returns the intent it started.
 */
package ru.tordalia.autoexpert.ui

import android.content.Intent
import android.os.Looper
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import ru.likemobile.basegibdd.R
import ru.tordalia.autoexpert.ui.edtp.DtpBoardingActivity
import ru.tordalia.autoexpert.ui.eosago.OsagoBoardingActivity
import ru.tordalia.autoexpert.ui.gosnum.GosNumActivity
import ru.tordalia.autoexpert.ui.home.MainScreenActivity
import ru.tordalia.autoexpert.ui.vin.VinActivity

@RunWith(RobolectricTestRunner::class)
class HomeTest {

    private fun launch(intent: Intent = Intent()): MainScreenActivity {
        val activity = Robolectric.buildActivity(MainScreenActivity::class.java, intent).setup().get()
        // Without this idle, work posted during setup, such as the prompt dialog, would not have
        // run yet.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun open(home: MainScreenActivity, position: Int): Intent {
        val recycler = home.findViewById<RecyclerView>(R.id.recyclerView)
        // findViewHolderForAdapterPosition gives null for rows that are not laid out; the test
        // relies on all four rows being on screen.
        recycler.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        return shadowOf(home).nextStartedActivity
    }

    @Test
    fun eachItemOpensItsScreen() {
        val home = launch()
        val recycler = home.findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(4, recycler.adapter!!.itemCount)
        val title = recycler.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.title)
        // Only the first row's title is compared with its string resource.
        assertEquals(home.getString(R.string.home_vin_check), title.text.toString())

        assertEquals(VinActivity::class.java.name, open(home, 0).component!!.className)
        assertEquals(GosNumActivity::class.java.name, open(home, 1).component!!.className)
        assertEquals(OsagoBoardingActivity::class.java.name, open(home, 2).component!!.className)
        assertEquals(DtpBoardingActivity::class.java.name, open(home, 3).component!!.className)
    }

    @Test
    fun notificationPromptShowsOnlyOnce() {
        launch()
        // After the first launch, the newest dialog is the prompt.
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(prompt.isShowing)
        prompt.dismiss()
        launch()
        // The second launch shows no new dialog, so the newest is still the dismissed prompt.
        assertSame(prompt, ShadowDialog.getLatestDialog())
    }

    @Test
    fun argumentOpenScreenOpensThatItem() {
        // The extra's value 1 is a home position; the screen opens it without a click, giving
        // GosNumActivity as position 1 does when tapped.
        val home = launch(Intent().putExtra("argument_open_screen", 1))
        assertEquals(GosNumActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)
    }
}
