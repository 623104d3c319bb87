/*
 * Gson holder for the list under the JSON key Accidents; getAccidents returns that list, or null
 * when the key is absent.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class AccidentList implements Serializable {

    @SerializedName("Accidents")
    private ArrayList<AccidentRecord> accidents;


    public ArrayList<AccidentRecord> getAccidents() {
        return accidents;
    }
}
