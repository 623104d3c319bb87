package com.example

import android.view.View
import android.widget.TextView

class ConfirmViewHolder(itemView: View, val listener: DetailsAdapter.ActionListener) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: ImageLoader, vehicleData: DataItem) {
        super.bindView(picasso, vehicleData)

        // Passes the data item unchanged, with action code 0.
        itemView.findViewById<TextView>(ViewIds.btnConfirm).setOnClickListener {
            listener.onItemAction(0, vehicleData)
        }
    }
}
