/*
 * Gson model of the mileage answer. History holds readings keyed by date, while Date and Probeg
 * hold a single reading that MileageSection uses when History is empty.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * Getters return fields as parsed; any of them may be null.
 */
public class ProbegResponse  extends BaseResponse {
    @SerializedName("Date")
    private String date;
    @SerializedName("History")
    private HashMap<String,String> history;
    @SerializedName("Probeg")
    private String mileage;

    public HashMap<String,String>  getHistory() {
        return history;
    }

    public String getMileage() {
        return mileage;
    }

    public String getDate() {
        return date;
    }
}
