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

    /**
     * True when the body reports code 200; any other code (404 not found, 206 a question, ...) is
     * an answer the caller reads as it is.
     */
    public boolean isSuccessful() {
        return code == 200;
    }
}
