package com.example

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import ru.likemobile.basegibdd.R
import com.squareup.picasso.Picasso

/**
 * The status color tints the icon through a color filter and also colors the title, so both always
 * match.
 */
class ColoredStatusViewHolder(itemView: View) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, vehicleData: DataItem) {
        super.bindView(picasso, vehicleData)

        val vh = vehicleData as ColoredStatusItem

        val color = vh.statusColor(itemView.context)
        val icon = itemView.context.resources.getDrawable(R.drawable.baseline_assignment_black_24)

        val imageView = itemView.findViewById<ImageView>(R.id.icon)
        imageView.setColorFilter(color)

        val textView = itemView.findViewById<TextView>(R.id.title)
        textView.setTextColor(color)

        // The title text is also derived from the item's status and resolved against this view's
        // context.
        itemView.findViewById<TextView>(R.id.title).text = vh.statusText(itemView.context)

    }
}
