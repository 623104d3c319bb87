package com.example

import android.support.v7.widget.RecyclerView
import android.view.View
import com.squareup.picasso.Picasso

/**
 * The default bind does nothing; subclasses cast item to one item type, and any other type
 * throws ClassCastException.
 */
open class BaseVehicleViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    open fun bindView(picasso: Picasso, item: DataItem) {

    }
}
