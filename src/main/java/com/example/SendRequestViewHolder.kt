/*
 * Binds a send-request button whose text is parsed HTML. A tap reports action code 0 with the
 * bound BrowserEvent.
 */
package com.example

import android.text.Html
import android.view.View
import android.widget.TextView
import ru.likemobile.basegibdd.R
import com.squareup.picasso.Picasso

class SendRequestViewHolder(itemView: View, private val actionListener: DetailsAdapter.ActionListener) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, item: DataItem) {
        super.bindView(picasso, item)

        // The cast comes first, so a wrong item type fails at bind time rather than on a later
        // click.
        val browserEvent = item as BrowserEvent

        val sendRequestButton = itemView.findViewById<TextView>(R.id.send_request)
        sendRequestButton.text = Html.fromHtml(itemView.resources.getString(R.string.gibdd_tech_send_request))

        sendRequestButton.setOnClickListener {
            actionListener.onItemAction(0, browserEvent)
        }
    }
}
