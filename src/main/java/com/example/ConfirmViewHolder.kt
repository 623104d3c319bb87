/*
 * Wires a confirm button so that each tap reports action code 0 with the item being bound to the
 * shared listener.
 */
package com.example

import android.view.View
import android.widget.TextView
import com.squareup.picasso.Picasso
import ru.likemobile.basegibdd.R

class ConfirmViewHolder(itemView: View, val actionListener: DetailsAdapter.ActionListener) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, item: DataItem) {
        super.bindView(picasso, item)

        // The listener is set again on every bind, so a recycled holder reports its newest item.
        itemView.findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            actionListener.onItemAction(0, item)
        }
    }
}
