/*
 * Binds a PayItem by wiring only the pay view's taps to the listener with action code 23 and the
 * item; no text or styling is set.
 */
package com.example

import android.view.View

import ru.likemobile.basegibdd.R
import com.squareup.picasso.Picasso

class PayViewHolder(itemView: View, private val actionListener: DetailsAdapter.ActionListener) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, item: DataItem) {
        val payItem = item as PayItem
        itemView.findViewById<View>(R.id.pay).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                actionListener.onItemAction(23, payItem)
            }
        })
    }
}
