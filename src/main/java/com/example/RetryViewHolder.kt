/*
 * Shows a fixed retry title and a retry button whose HTML text comes from resources.
 */
package com.example

import android.text.Html
import android.view.View
import android.widget.TextView
import ru.likemobile.basegibdd.R
import com.squareup.picasso.Picasso

class RetryViewHolder(itemView: View, val actionListener: DetailsAdapter.ActionListener) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, item: DataItem) {
        super.bindView(picasso, item)

        val modeEvent = item as ModeEvent

        itemView.findViewById<TextView>(R.id.title).setText(R.string.gibdd_details_pro_retry)

        val retryField = itemView.findViewById<TextView>(R.id.retry)
        retryField.text = Html.fromHtml(itemView.resources.getString(R.string.gibdd_retry_btn))

        retryField.setOnClickListener {
            // Unlike the other buttons, this one passes the event's own mode as the action code,
            // together with the event.
            actionListener.onItemAction(modeEvent.mode, modeEvent)
        }
    }
}
