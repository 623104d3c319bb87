/*
 * Recall lookup response carrying a VIN, a status string and rows of string data.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class RecallResponse  extends BaseResponse implements Serializable{

    @SerializedName("data")
    private List<List<String>> data;

    @SerializedName("status")
    private String status;

    @SerializedName("vin")
    private String vin;

    public String getVin() {
        return vin;
    }

    public List<List<String>> getData() {
        return data;
    }

    /**
     * A non-empty status decides on its own: EMPTY gives true, OK gives false, and any other value
     * falls through to true. Without a status the data decides: the result is true when data is
     * null or empty or its first row is null or empty, so [["x"]] gives false.
     */
    public boolean isEmpty(){
        if (!TextUtils.isEmpty(status)) {
            if (status.equals("EMPTY")) {
                return true;
            } else if (status.equals("OK")) {
                return false;
            }
        } else {
            return data == null || data.size() <= 0 || data.get(0) == null || data.get(0).size() <= 0;
        }
        return true;
    }
}
