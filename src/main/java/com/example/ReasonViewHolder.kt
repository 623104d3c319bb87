/*
 * Fills a numbered reason row from a ReasonItem: a title and reason text for the context, a
 * person's name, and an optional person icon.
 */
package com.example

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import ru.likemobile.basegibdd.R

class ReasonViewHolder(itemView: View) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, item: DataItem) {
        super.bindView(picasso, item)

        val reasonItem = item as ReasonItem
        itemView.findViewById<TextView>(R.id.title).text = reasonItem.titleText(itemView.context)
        itemView.findViewById<TextView>(R.id.reason).text = reasonItem.reasonText(itemView.context)

        itemView.findViewById<TextView>(R.id.person).text = reasonItem.personName()
        val iconId = reasonItem.personIconRes()
        // An icon id of -1 means there is no icon, so the view is hidden.
        if (iconId == -1) {
            itemView.findViewById<ImageView>(R.id.person_icon).visibility = View.GONE
        } else {
            val iv = itemView.findViewById<ImageView>(R.id.person_icon)
            iv.setImageResource(iconId)
            // The icon is made visible again here, because a recycled holder may have hidden it.
            iv.visibility = View.VISIBLE
        }

        // Positions start at zero, so position 0 is shown as "1.".
        itemView.findViewById<TextView>(R.id.index).text = "${reasonItem.position() + 1}."
    }
}
