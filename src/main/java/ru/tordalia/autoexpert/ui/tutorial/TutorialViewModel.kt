/*
 * Supplies the tutorial's four pages as a Single built from fixed drawable and string resources.
 * The list is built afresh inside the emitter on every subscription.
 */
package ru.tordalia.autoexpert.ui.tutorial

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import com.example.TutorialItem
import androidx.lifecycle.ViewModel

import java.util.ArrayList

import ru.likemobile.basegibdd.R

class TutorialViewModel : ViewModel() {

    fun loadItems(): Single<List<TutorialItem>> {
        return Single.create<List<TutorialItem>>(TutorialItemsEmitter())
    }

    private class TutorialItemsEmitter: SingleOnSubscribe<List<TutorialItem>> {
        /**
         * Runs on the subscribing thread and always succeeds; no path here calls onError.
         */
        override fun subscribe(emitter: SingleEmitter<List<TutorialItem>>) {
            val items: MutableList<TutorialItem> = ArrayList()
            items.add(TutorialItem(R.drawable.tutorial_icon_1, R.string.tutorial_title_1))
            items.add(TutorialItem(R.drawable.tutorial_icon_2, R.string.tutorial_title_2))
            // The third page alone passes an extra dimension resource; the other three use the
            // two-argument form.
            items.add(TutorialItem(R.drawable.tutorial_icon_3, R.string.tutorial_title_3,
                R.dimen.totorial_item_width_3))
            items.add(TutorialItem(R.drawable.tutorial_icon_4, R.string.tutorial_title_4))
            emitter.onSuccess(items)
        }
    }
}
