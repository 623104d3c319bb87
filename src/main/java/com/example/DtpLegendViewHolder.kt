/*
 * Holds a legend row view; it binds no data of its own.
 */
package com.example

import android.view.View

class DtpLegendViewHolder(itemView: View) : BaseVehicleViewHolder(itemView) {
}
