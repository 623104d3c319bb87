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
    override fun bindView(picasso: Picasso, item: DataItem) {
        super.bindView(picasso, item)
        val actionItem = item as ActionItem
        val sendRequestButton = itemView.findViewById<TextView>(R.id.send_request)
        itemView.findViewById<TextView>(R.id.title).text = actionItem.text
        sendRequestButton.text = Html.fromHtml(actionItem.text)
        sendRequestButton.setTextColor(itemView.context.resources.getColor(R.color.blue_new_expert))
        sendRequestButton.setOnClickListener {
            actionListener.onItemAction(actionItem.code, actionItem)
        }
    }
}
