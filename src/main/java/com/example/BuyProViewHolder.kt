/*
 * Binds a BuyProItem by showing its text in the buy_pro view. Taps are forwarded to the listener
 * with action code 0 only from that view, not from the whole row.
 */
package com.example

import android.view.View
import android.widget.TextView

import ru.likemobile.basegibdd.R
import com.squareup.picasso.Picasso

class BuyProViewHolder(itemView: View, val actionListener: DetailsAdapter.ActionListener) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, item: DataItem) {
        super.bindView(picasso, item)
        val buyPro = item as BuyProItem
        val tv = itemView.findViewById<TextView>(R.id.buy_pro)
        tv.text = buyPro.text
        tv.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                actionListener.onItemAction(0, buyPro)
            }
        })
    }
}
