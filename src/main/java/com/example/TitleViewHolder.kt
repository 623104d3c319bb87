/*
 * Binds a TitleItem by setting its text on the title view and using its color field as the row's
 * background resource.
 */
package com.example

import android.view.View
import android.widget.TextView

import ru.likemobile.basegibdd.R
import com.squareup.picasso.Picasso

class TitleViewHolder(itemView: View) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, item: DataItem) {
        val titleItem = item as TitleItem
        itemView.findViewById<TextView>(R.id.title).text = titleItem.text
        itemView.setBackgroundResource(titleItem.color)
    }
}
