/*
 * Adds no members of its own and relies entirely on its base holder.
 */
package com.example

import android.view.View

class EmptyViewHolder (itemView: View) : BaseVehicleViewHolder(itemView) {
}
