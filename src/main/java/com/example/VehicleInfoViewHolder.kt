/*
 * Fills a vehicle details card from a VehicleInfoItem. It shows make and model, year, VIN, body
 * number, colour, engine volume, an optional power row and a type text that depends on the
 * context. Each field is set on every bind, so a recycled card shows nothing left over from
 * another vehicle.
 */
package com.example

import android.view.View
import android.widget.TextView
import com.google.android.flexbox.FlexboxLayout
import com.squareup.picasso.Picasso
import ru.likemobile.basegibdd.R

class VehicleInfoViewHolder(itemView: View) : BaseVehicleViewHolder(itemView) {
    override fun bindView(picasso: Picasso, item: DataItem) {
        super.bindView(picasso, item)

        val vehicleInfo = item as VehicleInfoItem

        itemView.findViewById<TextView>(R.id.tvMarkModelValue_AH).text = vehicleInfo.markModel()
        // The year gets a fixed "г." suffix; for example, 2015 is shown as "2015г.".
        itemView.findViewById<TextView>(R.id.tvYearValue_AH).text = "${vehicleInfo.year()}г."
        itemView.findViewById<TextView>(R.id.tvVINValue_AH).text = vehicleInfo.vin()
        itemView.findViewById<TextView>(R.id.tvBodyValue_AH).text = vehicleInfo.bodyNumber()
        itemView.findViewById<TextView>(R.id.tvColorValue_AH).text = vehicleInfo.color()
        itemView.findViewById<TextView>(R.id.tvEngineVolumeValue_AH).text = vehicleInfo.engineVolume()

        // When there is no power value, the whole power row is hidden, not only its value text; a
        // recycled holder shows it again for a vehicle with power.
        if (vehicleInfo.hasPower()) {
            // The power text is set only when the row is to be shown.
            itemView.findViewById<TextView>(R.id.tvPoverVolume_AH).text = vehicleInfo.power()
            itemView.findViewById<FlexboxLayout>(R.id.llPowerAH).visibility = View.VISIBLE
        } else {
            itemView.findViewById<FlexboxLayout>(R.id.llPowerAH).visibility = View.GONE
        }

        // The type text is the only field here that needs the context to resolve.
        itemView.findViewById<TextView>(R.id.tvTypeValue_AH).text = vehicleInfo.typeText(itemView.context)
    }
}
