/*
 * Tutorial screen on TutorialActivityBase that supplies the item layout and four text pages. When
 * the user completes it, it opens an external web page and then finishes so the tutorial is not
 * left on the back stack.
 */
package ru.tordalia.autoexpert.ui.eosago

import com.example.BrowserLauncher
import io.reactivex.Single
import com.example.TutorialActivityBase
import com.example.TutorialItem
import ru.likemobile.basegibdd.R

class OsagoBoardingActivity : TutorialActivityBase() {

    override fun getItemLayout(): Int = R.layout.item_boarding

    override fun loadItems(): Single<List<TutorialItem>> =
            Single.just(
                    listOf(
                            TutorialItem(-1, R.string.eosago_tutorial_1),
                            TutorialItem(-1, R.string.eosago_tutorial_2),
                            TutorialItem(-1, R.string.eosago_tutorial_3),
                            TutorialItem(-1, R.string.eosago_tutorial_4)
                    )
            )

    override fun complete() {
        BrowserLauncher.open(this, "https://vehicle-app.example/osago")
        this.finish()
    }
}
