/*
 * Binds any ClickableItem by making the whole row report taps to the listener with action code 0;
 * nothing else in the row is filled here.
 */
package com.example

import android.view.View
import com.squareup.picasso.Picasso

class ItemClickViewHolder(itemView: View, val actionListener: DetailsAdapter.ActionListener) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, item: DataItem) {
        super.bindView(picasso, item)
        val clickable = item as ClickableItem
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                actionListener.onItemAction(0, clickable)
            }
        })
    }
}
