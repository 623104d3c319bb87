package com.example;

import java.io.Serializable;

/**
 * Holds the passport number and issue fields. getNumber returns the value mapped from "number".
 */
public class VehiclePassport implements Serializable {
    @JsonKey(name = "number")
    private String passportNumber;
    @JsonKey(name = "issue")
    private String issue;

    public String getIssue() {
        return issue;
    }

    public String getNumber() {
        return passportNumber;
    }
}
