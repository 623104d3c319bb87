package com.example

import android.view.View
import com.squareup.picasso.Picasso

class ItemClickViewHolder(itemView: View, val actionListener: DetailsAdapter.ActionListener) : BaseVehicleViewHolder(itemView) {
    override fun bindView(imageLoader: Picasso, item: DataItem) {
        super.bindView(imageLoader, item)
        // The cast throws if a non-ClickableItem is bound here. The whole row reports clicks with
        // action code 0.
        val clickable = item as ClickableItem
        itemView.setOnClickListener(object : View.OnClickListener {
            public override fun onClick(v: View) {
                actionListener.onItemAction(0, clickable)
            }
        })
    }
}
