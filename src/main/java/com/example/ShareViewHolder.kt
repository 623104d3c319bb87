package com.example

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import ru.likemobile.basegibdd.R

class ShareViewHolder(itemView: View, val actionListener: DetailsAdapter.ActionListener) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, item: DataItem) {
        val shareItem = item as ShareItem
        itemView.isEnabled = shareItem.enabled
        itemView.findViewById<ImageView>(R.id.icon).setImageResource(shareItem.icon)
        itemView.findViewById<TextView>(R.id.label).text = shareItem.text

        itemView.setOnClickListener {
            actionListener.onItemAction(0, shareItem)
        }
    }
}
