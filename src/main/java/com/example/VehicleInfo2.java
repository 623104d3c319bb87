package com.example;

import java.io.Serializable;

/**
 * Read-only response; all values, including year, stay strings as received, with no parsing or
 * validation here; any getter may return null.
 */
public class VehicleInfo2 extends BaseResponse implements Serializable {

    @JsonField(name = "blank_num")
    private String blankNumber;

    @JsonField(name = "ORGN")
    private String orgn;

    @JsonField(name = "mark")
    private String mark;

    @JsonField(name = "model")
    private String model;

    @JsonField(name = "year")
    private String year;

    @JsonField(name = "comment")
    private String comment;

    @JsonField(name = "gov_num")
    private String govNumber;

    public String getBlankNumber() {
        return blankNumber;
    }

    public String getOrgn() {
        return orgn;
    }

    public String getMark() {
        return mark;
    }

    public String getModel() {
        return model;
    }

    public String getGovNumber() {
        return govNumber;
    }
    public String getYear() {
        return  year;
    }

    public String getComment() {
        return comment;
    }
}
