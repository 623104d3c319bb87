package com.example;

import java.io.Serializable;

/**
 * Vehicle details as sent by the server. Year, power and engine volume are kept as strings, so
 * callers must parse them and handle text that is not numeric.
 */
public class Vehicle implements Serializable {
    @JsonKey(name = "model")
    private String model;

    @JsonKey(name = "year")
    private String year;

    @JsonKey(name = "color")
    private String color;

    @JsonKey(name = "vin")
    private String vin;

    @JsonKey(name = "bodyNumber")
    private String bodyNumber;

    @JsonKey(name = "type")
    private String type;

    @JsonKey(name = "powerHp")
    private String powerHp;

    @JsonKey(name = "powerKwt")
    private String powerKwt;

    @JsonKey(name = "engineVolume")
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
