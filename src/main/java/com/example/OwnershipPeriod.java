/*
 * One ownership period as read by Gson: from and to values, the last operation and a person type,
 * all kept as the strings the server sends. It is one element of OwnershipPeriods.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OwnershipPeriod implements Serializable {
    @SerializedName("from")
    private String periodFrom;
    @SerializedName("to")
    private String periodTo;
    @SerializedName("lastOperation")
    private String lastOperation;
    @SerializedName("simplePersonType")
    private String personType;

    public String getLastOperation() {
        return lastOperation;
    }

    public String getPersonType() {
        return personType;
    }

    public String getPeriodFrom() {
        return periodFrom;
    }

    /**
     * Returns the value of the JSON key "to".
     */
    public String getTo() {
        return periodTo;
    }
}
