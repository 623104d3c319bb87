/*
 * Sets up the home screen list as a two-column grid in which the first two items fill a whole row
 * and the rest sit in pairs. An item decoration spaces the first four positions. setupRecycler
 * overrides a hook of MainActivityParent, and the activity adds two lifecycle steps: a
 * notification check during onCreate and the start of the billing task in onPostCreate.
 */
package ru.tordalia.autoexpert.ui.home

import android.graphics.Rect
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.View


import ru.likemobile.basegibdd.R

class MainScreenActivity : MainActivityParent() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        checkNotificationShouldShow()
    }

    override fun setupRecycler() {
        // The grid has two spans per row. HomeSpanSizeLookup gives positions 0 and 1 both spans
        // and every other position one span.
        val layoutManager = GridLayoutManager(this, 2)
        layoutManager.spanSizeLookup = HomeSpanSizeLookup()
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    // Only adapter positions 0 to 3 get offsets. Every later item, and a view
                    // whose adapter position is NO_POSITION (-1), keeps the zero offsets set by
                    // the super call.
                    when (parent.getChildAdapterPosition(view)) {
                        // Position 0 is the only item with a top offset, so it alone is pushed
                        // down from the list's top edge. As a full-width item it gets side padding
                        // on both edges.
                        0 -> {
                            outRect.left = resources.getDimensionPixelSize(R.dimen.home_item_padding_side)
                            outRect.right = resources.getDimensionPixelSize(R.dimen.home_item_padding_side)
                            outRect.top = resources.getDimensionPixelSize(R.dimen.home_item_padding_side)
                            outRect.bottom = resources.getDimensionPixelSize(R.dimen.home_item_padding_side)
                        }
                        // Position 1 also spans the whole row, so it gets side padding left and
                        // right. It has no top offset because item 0's bottom offset already
                        // separates them.
                        1 -> {
                            outRect.left = resources.getDimensionPixelSize(R.dimen.home_item_padding_side)
                            outRect.right = resources.getDimensionPixelSize(R.dimen.home_item_padding_side)
                            outRect.bottom = resources.getDimensionPixelSize(R.dimen.home_item_padding_side)
                        }
                        // Position 2 is the left cell of the first paired row: outer side padding
                        // on the left, the inner gap on the right.
                        2 -> {
                            outRect.left = resources.getDimensionPixelSize(R.dimen.home_item_padding_side)
                            outRect.right = resources.getDimensionPixelSize(R.dimen.home_item_padding_inner)
                            outRect.bottom = resources.getDimensionPixelSize(R.dimen.home_item_padding_side)
                        }
                        // Position 3 mirrors position 2 as the right cell, so the gap between the
                        // two cells is twice home_item_padding_inner.
                        3 -> {
                            outRect.left = resources.getDimensionPixelSize(R.dimen.home_item_padding_inner)
                            outRect.right = resources.getDimensionPixelSize(R.dimen.home_item_padding_side)
                            outRect.bottom = resources.getDimensionPixelSize(R.dimen.home_item_padding_side)
                        }
                    }
                }
            })
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // The billing task starts here, after onCreate and the parent's setup have completed.
        startBillingAsyncTask()
    }

    // The first two items fill a whole row, the rest are laid out two per row.
    class HomeSpanSizeLookup : GridLayoutManager.SpanSizeLookup() {
        /**
         * Sizes returned here must stay within the manager's span count of 2. For example,
         * position 1 gives 2 (a full row) and position 4 gives 1 (half a row).
         */
        override fun getSpanSize(position: Int): Int {
            return when (position) {
                0, 1 -> 2
                else -> 1
            }
        }
    }
}
