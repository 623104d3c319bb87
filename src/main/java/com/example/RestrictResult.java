/*
 * Holds the restriction records; the list starts empty, so an absent records key gives an empty
 * list, not null.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RestrictResult implements Serializable {

    @SerializedName("records")
    private List<RestrictRecord> records = new ArrayList<>();

    public List<RestrictRecord> getRecords() {
        return records;
    }
}
