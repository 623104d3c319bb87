/*
 * Binds an ActionItem row. It fills the title text, background, arrow visibility, text appearance
 * and gravity from the item, then makes the whole row report taps to the listener.
 */
package com.example

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.squareup.picasso.Picasso
import ru.likemobile.basegibdd.R
import androidx.core.widget.TextViewCompat

class ActionRowViewHolder(itemView: View, private val actionListener: DetailsAdapter.ActionListener) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, item: DataItem) {
        super.bindView(picasso, item)
        // The cast throws if the adapter pairs this holder with any item other than an ActionItem.
        val actionItem = item as ActionItem
        itemView.findViewById<TextView>(R.id.title).text = actionItem.text
        itemView.setBackgroundResource(actionItem.backgroundRes)
        itemView.findViewById<ImageView>(R.id.arrow).visibility = if (actionItem.isArrowVisible) View.VISIBLE else View.GONE
        // -1 means no text appearance, so the title keeps its layout styling. Any other value is
        // applied as the title's text appearance.
        if (actionItem.textAppearance != -1) {
            TextViewCompat.setTextAppearance(itemView.findViewById<TextView>(R.id.title), actionItem.textAppearance)
        }
        itemView.findViewById<TextView>(R.id.title).gravity = actionItem.gravity
        // Each bind sets a new listener on the row, so a recycled holder reports action code 0
        // with the item bound last, not an earlier one.
        itemView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                actionListener.onItemAction(0, actionItem)
            }
        })
    }
}
