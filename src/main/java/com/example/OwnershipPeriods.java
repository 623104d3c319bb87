/*
 * Wraps the JSON array under the singular key "ownershipPeriod". If the key is absent, the getter
 * returns null.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class OwnershipPeriods implements Serializable {
    @SerializedName("ownershipPeriod")
    private ArrayList<OwnershipPeriod> ownershipPeriods;

    public ArrayList<OwnershipPeriod> getOwnershipPeriods() {
        return ownershipPeriods;
    }
}
