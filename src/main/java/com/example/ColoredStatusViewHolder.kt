/*
 * Tints a status row with one colour, taken from the ColoredStatusItem for the current context,
 * and sets its text; any other item type fails the cast.
 */
package com.example

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.likemobile.basegibdd.R
import com.squareup.picasso.Picasso

class ColoredStatusViewHolder(itemView: View) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, item: DataItem) {
        super.bindView(picasso, item)

        val statusItem = item as ColoredStatusItem

        // The same colour goes to both the icon filter and the title text, so the two always
        // match.
        val color = statusItem.statusColor(itemView.context)

        itemView.findViewById<ImageView>(R.id.icon).setColorFilter(color)

        itemView.findViewById<TextView>(R.id.title).setTextColor(color)

        itemView.findViewById<TextView>(R.id.title).text = statusItem.statusText(itemView.context)

    }
}
