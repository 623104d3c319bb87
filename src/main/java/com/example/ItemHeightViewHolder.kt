/*
 * Sizes a spacer row from a SpaceItem; nothing else is bound.
 */
package com.example

import android.view.View
import com.squareup.picasso.Picasso

class ItemHeightViewHolder(itemView: View) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, item: DataItem) {
        val spaceItem = item as SpaceItem

        // Writes into the view's existing layout params, so the new height in pixels takes effect.
        itemView.layoutParams.height = spaceItem.height
    }
}
