package com.example;

import java.util.HashMap;

/**
 * Getters return fields as parsed; any of them may be null.
 */
public class HistoryResponse2  extends BaseResponse {
    @JsonField(name = "Date")
    private String date;
    @JsonField(name = "History")
    private HashMap<String,String> history;
    @JsonField(name = "Probeg")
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
