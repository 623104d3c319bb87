/*
 * Basic vehicle description read by Gson: model, year, color, VIN, body number, type, power in hp
 * and kW, and engine volume. Every value is kept as the string the server sends, with no parsing
 * or unit conversion. The object is nested in VehicleInfo under "vehicle".
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Vehicle implements Serializable {
    @SerializedName("model")
    private String model;

    @SerializedName("year")
    private String year;

    @SerializedName("color")
    private String color;

    @SerializedName("vin")
    private String vin;

    @SerializedName("bodyNumber")
    private String bodyNumber;

    @SerializedName("type")
    private String type;

    @SerializedName("powerHp")
    private String powerHp;

    /**
     * Power is stored separately in each unit, and neither field is derived from the other.
     */
    @SerializedName("powerKwt")
    private String powerKwt;

    @SerializedName("engineVolume")
    private String engineVolume;

    public String getEngineVolume() {
        return engineVolume;
    }

    public String getColor() {
        return color;
    }

    public String getBodyNumber() {
        return bodyNumber;
    }

    public String getYear() {
        return year;
    }

    public String getVin() {
        return vin;
    }

    public String getModel() {
        return model;
    }

    public String getType() {
        return type;
    }

    public String getPowerHp() {
        return powerHp;
    }

    public String getPowerKwt() {
        return powerKwt;
    }
}
