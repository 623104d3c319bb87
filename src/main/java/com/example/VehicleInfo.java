/*
 * Groups the Vehicle, VehiclePassport and OwnershipPeriods objects that make up the
 * "RequestResult" of HistoryResponse. Any key missing from the JSON leaves the matching getter
 * returning null.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleInfo implements Serializable {
    @SerializedName("vehicle")
    private Vehicle vehicle;

    @SerializedName("vehiclePassport")
    private VehiclePassport vehiclePassport;

    @SerializedName("ownershipPeriods")
    private OwnershipPeriods ownershipPeriods;

    public OwnershipPeriods getOwnershipPeriods() {
        return ownershipPeriods;
    }

    public Vehicle getVehicle() {
        return vehicle;
    }

    public VehiclePassport getVehiclePassport() {
        return vehiclePassport;
    }
}
