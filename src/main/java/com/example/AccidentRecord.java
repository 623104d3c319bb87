package com.example;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Accident entry as parsed; date and year stay strings, so any ordering or arithmetic needs
 * parsing by the caller.
 */
public class AccidentRecord implements Serializable{

    @JsonField(name = "AccidentDateTime")
    private String accidentDateTime;

    @JsonField(name = "VehicleMark")
    private String vehicleMark;

    @JsonField(name = "VehicleModel")
    private String vehicleModel;

    @JsonField(name = "VehicleYear")
    private String vehicleYear;

    @JsonField(name = "RegionName")
    private String regionName;

    @JsonField(name = "AccidentNumber")
    private String accidentNumber;

    @JsonField(name = "AccidentType")
    private String accidentType;

    @JsonField(name = "DamagePoints")
    private ArrayList<String> damagePoints;


    public String getAccidentDateTime() {
        return accidentDateTime;
    }

    public String getVehicleModel() {
        return vehicleModel;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getAccidentNumber() {
        return accidentNumber;
    }

    public String getAccidentType() {
        return accidentType;
    }

    public String getVehicleMark() {
        return vehicleMark;
    }

    /**
     * Returns the live list, not a copy; changes by callers affect this record, and it may be
     * null.
     */
    public ArrayList<String> getDamagePoints() {
        return damagePoints;
    }

    public String getVehicleYear() {
        return vehicleYear;
    }

}
