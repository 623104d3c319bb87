/*
 * Provides a paged tutorial screen whose subclasses supply the pages through loadItems and the
 * finishing action through complete. onPostCreate first binds an empty pager, then loads items on
 * the io scheduler and rebinds them on the main thread. A load error calls complete instead. The
 * next button moves forward one page or, on the last page, calls complete. The page listener keeps
 * the dot indicator and the button label in step with the current page.
 */
package com.example

import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.View
import android.widget.TextView
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.tordalia.autoexpert.view.DotIndicator
import ru.likemobile.basegibdd.R
import javax.inject.Inject

abstract class TutorialActivityBase : BaseActivity() {

    lateinit var adapter: GreetingPagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tutorial)
        supportActionBar?.hide()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Binding an empty list first sets the lateinit adapter, so the click and page listeners
        // can read it before the real items arrive.
        bindItems(emptyList())

        findViewById<TextView>(R.id.tutorial_next_btn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                var pos = findViewById<ViewPager>(R.id.tutorial_pager).currentItem
                if (findViewById<ViewPager>(R.id.tutorial_pager).adapter != null) {
                    // On the last page the button finishes the tutorial. With three pages,
                    // position 2 calls complete, while positions 0 and 1 move one page forward
                    // with animation.
                    if (pos == findViewById<ViewPager>(R.id.tutorial_pager).adapter!!.count - 1) {
                        complete()
                    } else {
                        findViewById<ViewPager>(R.id.tutorial_pager).setCurrentItem(++pos, true)
                    }
                }
            }
        })

        // A successful load replaces the empty adapter with one built from the loaded items, while
        // any error skips the tutorial through complete.
        compositeDisposable.add(
            loadItems().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ bindItems(it) }, { complete() })
        )
    }

    private fun bindItems(tutorials: List<TutorialItem>) {
        adapter = GreetingPagerAdapter(tutorials, getItemLayout())
        // Setting the offscreen limit to the page count keeps every page created while the user
        // swipes.
        findViewById<ViewPager>(R.id.tutorial_pager).setOffscreenPageLimit(adapter.count)
        findViewById<ViewPager>(R.id.tutorial_pager).adapter = adapter
        findViewById<ViewPager>(R.id.tutorial_pager).setCurrentItem(0)
        findViewById<ViewPager>(R.id.tutorial_pager).addOnPageChangeListener(pageChangeListener)

        // The indicator needs the new count on each bind, because the empty first bind sets it to
        // zero.
        findViewById<DotIndicator>(R.id.page_indicator).setNumberOfItems(adapter.getCount())
    }

    private val pageChangeListener: ViewPager.OnPageChangeListener =
        object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(pos: Int) {
                super.onPageSelected(pos)
                findViewById<DotIndicator>(R.id.page_indicator).setSelectedItem(pos, true)
                // The last page shows the skip label and every other page shows next. With 4
                // pages, only page 3 reads skip.
                if (pos == (adapter.count - 1)) {
                    findViewById<TextView>(R.id.tutorial_next_btn)
                        .setText(R.string.tutorial_skip)
                } else {
                    findViewById<TextView>(R.id.tutorial_next_btn)
                        .setText(R.string.tutorial_next)
                }
            }
        }

    @Inject
    lateinit var vmFactory: ViewModelFactory

    abstract fun loadItems(): Single<List<TutorialItem>>
    abstract fun complete()

    /**
     * Subclasses can override this to use another page layout; it is read each time items are
     * bound.
     */
    open fun getItemLayout(): Int {
        return R.layout.item_tutorial
    }
}
