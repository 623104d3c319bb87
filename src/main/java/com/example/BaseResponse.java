package com.example;

public class BaseResponse {

    @JsonField(name= "code")
    public
    int code;
    @JsonField(name= "value")
    public
    String value;

    /**
     * True only for code 500 with exactly this value text; the comparison is case-sensitive.
     */
    public boolean  isTemporarilyUnavailable(){
        return ((code == 500) && (value != null) && value.equals("temporarily unavalable"));
    }
}
