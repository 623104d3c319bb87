package com.example;

import java.io.Serializable;

/**
 * Groups the vehicle, passport and ownership data that HistoryResponse holds under
 * "RequestResult".
 */
public class VehicleInfo implements Serializable {
    @JsonKey(name = "vehicle")
    private Vehicle vehicle;

    @JsonKey(name = "vehiclePassport")
    private VehiclePassport vehiclePassport;

    @JsonKey(name = "ownershipPeriods")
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
