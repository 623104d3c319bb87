/*
 * Tutorial screen on TutorialActivityBase that supplies the item layout and three text pages. On
 * completion it opens an external web page in the browser and finishes.
 */
package ru.tordalia.autoexpert.ui.edtp

import com.example.BrowserLauncher
import io.reactivex.Single
import com.example.TutorialActivityBase
import com.example.TutorialItem
import ru.likemobile.basegibdd.R

class DtpBoardingActivity : TutorialActivityBase() {

    override fun getItemLayout(): Int = R.layout.item_boarding

    override fun loadItems(): Single<List<TutorialItem>> =
            Single.just(
                    listOf(
                            TutorialItem(-1, R.string.edtp_tutorial_1),
                            TutorialItem(-1, R.string.edtp_tutorial_2),
                            TutorialItem(-1, R.string.edtp_tutorial_3)
                    )
            )

    override fun complete() {
        // finish() runs after the page is opened, so the tutorial is not left behind the browser.
        BrowserLauncher.open(this, "http://audahistory.audatex.ru/")
        this.finish()
    }
}
