/*
 * A vehicle passport's number and issue values as strings. getNumber returns the value of the JSON
 * key "number".
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehiclePassport implements Serializable {
    @SerializedName("number")
    private String passportNumber;
    @SerializedName("issue")
    private String issue;

    public String getIssue() {
        return issue;
    }

    public String getNumber() {
        return passportNumber;
    }
}
