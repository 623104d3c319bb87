/*
 * Feeds a pager one inflated page per TutorialItem. Each page's view is also the key returned by
 * instantiateItem, which isViewFromObject matches by identity and destroyItem removes.
 */
package com.example

import android.support.v4.view.PagerAdapter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import ru.likemobile.basegibdd.R

/**
 * Pages of a tutorial: each item inflates layoutRes and fills its image and title.
 */
class GreetingPagerAdapter(private val items: List<TutorialItem>, private val layoutRes: Int) : PagerAdapter() {

    override fun getCount(): Int = items.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = items[position]
        val view = LayoutInflater.from(container.context).inflate(layoutRes, container, false)
        // Text-only layouts (item_boarding) have no image.
        val image: ImageView? = view.findViewById(R.id.image)
        // An icon of -1 hides the image if the layout has one; any other icon needs R.id.image in
        // the layout, or the !! throws.
        if (item.icon == -1) {
            image?.visibility = View.GONE
        } else {
            image!!.setImageResource(item.icon)
            // width is a dimension resource id; 0 keeps the layout's own width.
            if (item.width != 0) image.layoutParams.width = container.resources.getDimensionPixelSize(item.width)
        }
        view.findViewById<TextView>(R.id.title).setText(item.title)
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }
}
