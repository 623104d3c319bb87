package com.example

import android.view.View

class ItemHeightViewHolder(itemView: View) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: ImageLoader, vehicleData: DataItem) {
        val vh = vehicleData as SpaceItem

        // Writes straight into the item view's existing layout params, so those params must
        // already be present.
        itemView.layoutParams.height = vh.height
    }
}
