/*
 * Shows a DetailItem as a styled key and a plain-text value, and casts any other item type with a
 * ClassCastException.
 */
package com.example

import android.text.Html
import android.view.View
import android.widget.TextView
import com.squareup.picasso.Picasso
import ru.likemobile.basegibdd.R
import androidx.core.widget.TextViewCompat

class KeyValueViewHolder(itemView: View) : BaseVehicleViewHolder(itemView) {
    override fun bindView(
        picasso: Picasso,
        item: DataItem
    ) {
        super.bindView(picasso, item)

        val detailItem = item as DetailItem

        // The key's text appearance comes from the item, so keys can differ in style from row to
        // row.
        TextViewCompat.setTextAppearance(
            itemView.findViewById<TextView>(R.id.key),
            detailItem.keyAppearance()
        )
        itemView.findViewById<TextView>(R.id.key).text = detailItem.key
        // A null value becomes an empty string, and the HTML is parsed and turned back into a
        // plain string, so its markup is dropped.
        itemView.findViewById<TextView>(R.id.value).text =
            Html.fromHtml((detailItem.value ?: "").toString()).toString()
    }
}
