package com.example;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {

    @SerializedName("code")
    public
    int code;
    @SerializedName("value")
    public
    String value;

    /**
     * True only for code 500 with exactly this value text; the comparison is case-sensitive.
     */
    public boolean  isTemporarilyUnavailable(){
        return ((code == 500) && (value != null) && value.equals("temporarily unavalable"));
    }
}
