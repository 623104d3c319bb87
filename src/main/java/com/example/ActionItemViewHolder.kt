package com.example

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import ru.likemobile.basegibdd.R

class ActionItemViewHolder(itemView: View, val listener: DetailsAdapter.ActionListener) : BaseVehicleViewHolder(itemView) {
    /**
     * The base bind is not called; it does nothing, so skipping it changes no behavior.
     */
    override fun bindView(picasso: Picasso, vehicleData: DataItem) {
        val vh = vehicleData as ShareItem
        itemView.isEnabled = vh.enabled
        itemView.findViewById<ImageView>(R.id.icon).setImageResource(vh.icon)
        itemView.findViewById<TextView>(R.id.label).text = vh.text

        itemView.setOnClickListener {
            listener.onItemAction(0, vh)
        }
    }
}
