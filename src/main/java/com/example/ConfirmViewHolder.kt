package com.example

import android.view.View
import android.widget.TextView
import com.squareup.picasso.Picasso
import ru.likemobile.basegibdd.R

class ConfirmViewHolder(itemView: View, val listener: DetailsAdapter.ActionListener) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, vehicleData: DataItem) {
        super.bindView(picasso, vehicleData)

        // Passes the data item unchanged, with action code 0.
        itemView.findViewById<TextView>(R.id.btnConfirm).setOnClickListener {
            listener.onItemAction(0, vehicleData)
        }
    }
}
