package com.example

import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.squareup.picasso.Picasso
import ru.likemobile.basegibdd.R

class VehicleInfoViewHolder(itemView: View) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, vehicleData: DataItem) {
        super.bindView(picasso, vehicleData)

        val vh = vehicleData as VehicleInfoItem

        itemView.findViewById<TextView>(R.id.tvMarkModelValue_AH).text = vh.markModel()
        // The year gets the suffix "г." appended, so 2015 is shown as "2015г.".
        itemView.findViewById<TextView>(R.id.tvYearValue_AH).text = "${vh.year()}г."
        itemView.findViewById<TextView>(R.id.tvVINValue_AH).text = vh.vin()
        itemView.findViewById<TextView>(R.id.tvBodyValue_AH).text = vh.bodyNumber()
        itemView.findViewById<TextView>(R.id.tvColorValue_AH).text = vh.color()
        itemView.findViewById<TextView>(R.id.tvEngineVolumeValue_AH).text = vh.engineVolume()

        // When there is no power value, the whole power row is hidden, not only its value text; a
        // recycled holder shows it again for a vehicle with power.
        if (vh.hasPower()) {
            itemView.findViewById<TextView>(R.id.tvPoverVolume_AH).text = vh.power()
            itemView.findViewById<FlexboxLayout>(R.id.llPowerAH).visibility = View.VISIBLE
        } else {
            itemView.findViewById<FlexboxLayout>(R.id.llPowerAH).visibility = View.GONE
        }

        // The type text needs the context, unlike the other fields, which come straight from the
        // item.
        itemView.findViewById<TextView>(R.id.tvTypeValue_AH).text = vh.typeText(itemView.context)
    }
}
