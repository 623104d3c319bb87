package com.example

import android.content.Context

/**
 * The vehicle card of the history check.
 */
class VehicleInfoItem(private val vehicle: Vehicle) : DataItem(3) {
    fun markModel(): String? = vehicle.model

    fun year(): String? = vehicle.year

    fun vin(): String? = vehicle.vin

    fun bodyNumber(): String? = vehicle.bodyNumber

    fun color(): String? = vehicle.color

    fun engineVolume(): String? = vehicle.engineVolume

    fun hasPower(): Boolean = !vehicle.powerHp.isNullOrEmpty()

    /**
     * kW and hp as the card labels them: "81/110".
     */
    fun power(): String = "${vehicle.powerKwt ?: ""}/${vehicle.powerHp}"

    fun typeText(context: Context): String = vehicle.type ?: ""
}
