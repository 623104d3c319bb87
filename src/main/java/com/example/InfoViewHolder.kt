/*
 * Shows an IconItem as an optional tinted icon next to an optional title, after the base binding
 * has run. An icon value of -1 hides the icon. Any other value is set as the image resource and
 * tinted with the item's colour. An empty text hides the title.
 */
package com.example

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import ru.likemobile.basegibdd.R

class InfoViewHolder(itemView: View) : BaseVehicleViewHolder(itemView) {

    override fun bindView(picasso: Picasso, item: DataItem) {
        super.bindView(picasso, item)
        val iconItem = item as IconItem

        // Both branches set visibility, so a view that is bound again shows the current item's
        // state rather than the previous one's.
        if (iconItem.icon == -1) {
            //если иконки нет то не показываем
            val image = itemView.findViewById<ImageView>(R.id.icon)
            image.visibility = View.GONE
        } else {
            val image = itemView.findViewById<ImageView>(R.id.icon)
            image.visibility = View.VISIBLE
            image.setImageResource(iconItem.icon)
            image.setColorFilter(iconItem.color)
        }

        // The title gets the item's colour even when it is hidden below.
        itemView.findViewById<TextView>(R.id.title)
            .setTextColor(iconItem.color)

        if (iconItem.text.isEmpty()) {
            //если текста нет скрываем вью
            val titleView = itemView.findViewById<TextView>(R.id.title)
            titleView.visibility = View.GONE
        } else {
            val textView = itemView.findViewById<TextView>(R.id.title)
            textView.text = iconItem.text
            textView.visibility = View.VISIBLE
        }

    }
}
