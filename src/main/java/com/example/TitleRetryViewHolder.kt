package com.example

import android.text.Html
import android.view.View
import android.widget.TextView
import ru.likemobile.basegibdd.R
import com.squareup.picasso.Picasso

class TitleRetryViewHolder(itemView: View, val listener: DetailsAdapter.ActionListener) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, vehicleData: DataItem) {
        super.bindView(picasso, vehicleData)
        val vh = vehicleData as MissingDataEvent

        // An empty title leaves whatever text the title view already has.
        if(vh.title.isNotEmpty()) {
            itemView.findViewById<TextView>(R.id.title).text = vh.title
        }

        val btn = itemView.findViewById<TextView>(R.id.retry)
        // The button string is parsed as HTML, so any markup in it is rendered.
        btn.text = Html.fromHtml(itemView.resources.getString(R.string.gibdd_retry_btn))
        // Action code 0; the listener tells actions apart by the item passed.
        btn.setOnClickListener {
            listener.onItemAction(0, vh)
        }
    }
}
