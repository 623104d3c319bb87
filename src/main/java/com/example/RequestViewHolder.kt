package com.example

import android.text.Html
import android.view.View
import android.widget.TextView
import ru.likemobile.basegibdd.R
import com.squareup.picasso.Picasso

class RequestViewHolder(itemView: View, private val actionListener: DetailsAdapter.ActionListener) : BaseVehicleViewHolder(itemView) {

    /**
     * The item must be an ActionItem. Button text is parsed as HTML, and the click listener is
     * replaced on each bind, so it reports the current item's action.
     */
    override fun bindView(picasso: Picasso, vehicleData: DataItem) {
        super.bindView(picasso, vehicleData)
        val actionItem = vehicleData as ActionItem
        val sendRequestButton = itemView.findViewById<TextView>(R.id.send_request)
        val text = itemView.findViewById<TextView>(R.id.title)
        text.text = actionItem.text
        sendRequestButton.text = Html.fromHtml(actionItem.htmlText)
        val context = itemView.context
        sendRequestButton.setTextColor(context.resources.getColor(R.color.blue_new_expert))
        sendRequestButton.setOnClickListener {
            actionListener.onItemAction(actionItem.action, actionItem)
        }
    }
}
