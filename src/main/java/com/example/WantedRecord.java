/*
 * Wanted entry that Gson fills from the w_-prefixed keys: a model, a date, a manufacture year and
 * a registration start, all kept as raw strings. Serializable so that RequestResult can carry it
 * through a Parcel.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WantedRecord implements Serializable{

    @SerializedName("w_model")
    private String model;

    @SerializedName("w_data_pu")
    private String dataDate;

    @SerializedName("w_god_vyp")
    private String manufactureYear;

    @SerializedName("w_reg_inic")
    private String registrationStart;

    public String getModel() {
        return model;
    }

    public String getManufactureYear() {
        return manufactureYear;
    }

    public String getRegistrationStart() {
        return registrationStart;
    }

    public String getDataDate() {
        return dataDate;
    }
}
