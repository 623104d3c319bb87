/*
 * Binds a retry row for a MissingDataEvent and reports action code 0 with that event when the
 * retry button is tapped.
 */
package com.example

import android.text.Html
import android.view.View
import android.widget.TextView
import ru.likemobile.basegibdd.R
import com.squareup.picasso.Picasso

class TitleRetryViewHolder(itemView: View, val actionListener: DetailsAdapter.ActionListener) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, item: DataItem) {
        super.bindView(picasso, item)
        val missingDataEvent = item as MissingDataEvent

        // With an empty title, the text view keeps its current text, either from the layout or
        // from an earlier bind of this holder.
        if(missingDataEvent.title.isNotEmpty()) {
            itemView.findViewById<TextView>(R.id.title).text = missingDataEvent.title
        }

        val btn = itemView.findViewById<TextView>(R.id.retry)
        // The button label is parsed HTML from a string resource.
        btn.text = Html.fromHtml(itemView.resources.getString(R.string.gibdd_retry_btn))
        btn.setOnClickListener {
            actionListener.onItemAction(0, missingDataEvent)
        }
    }
}
