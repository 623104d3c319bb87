/*
 * Holds one accident entry that Gson fills from the JSON keys named in each SerializedName
 * annotation. Every scalar arrives as a raw string, date-time and year included, so any parsing is
 * left to the reader. Serializable is required because AccidentList and RequestResultResponse are
 * Serializable and hold these records.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AccidentRecord implements Serializable{

    @SerializedName("AccidentDateTime")
    private String accidentDateTime;

    @SerializedName("VehicleMark")
    private String vehicleMark;

    @SerializedName("VehicleModel")
    private String vehicleModel;

    @SerializedName("VehicleYear")
    private String vehicleYear;

    @SerializedName("RegionName")
    private String regionName;

    @SerializedName("AccidentNumber")
    private String accidentNumber;

    @SerializedName("AccidentType")
    private String accidentType;

    /**
     * One string per damage point; null rather than an empty list when the JSON omits
     * DamagePoints.
     */
    @SerializedName("DamagePoints")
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
     * Returns the record's own list, so a caller that edits it changes this record.
     */
    public ArrayList<String> getDamagePoints() {
        return damagePoints;
    }

    public String getVehicleYear() {
        return vehicleYear;
    }

}
