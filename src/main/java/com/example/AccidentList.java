package com.example;

import java.io.Serializable;
import java.util.ArrayList;

public class AccidentList implements Serializable {

    @JsonField(name = "Accidents")
    private ArrayList<AccidentRecord> accidents;


    /**
     * May be null; the list is returned without copying.
     */
    public ArrayList<AccidentRecord> getAccidents() {
        return accidents;
    }
}
