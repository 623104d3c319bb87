/*
 * Binds a HeaderItem by copying its text and gravity onto the title view; any other item type
 * fails the cast and throws.
 */
package com.example

import android.view.View
import android.widget.TextView
import ru.likemobile.basegibdd.R
import com.squareup.picasso.Picasso

class HeaderViewHolder(itemView: View) : BaseVehicleViewHolder(itemView) {

    override fun bindView(picasso: Picasso, item: DataItem) {
        val headerItem = item as HeaderItem
        val titleTextView = itemView.findViewById<TextView>(R.id.title)
        titleTextView.text = headerItem.text
        titleTextView.gravity = headerItem.gravity
    }
}
