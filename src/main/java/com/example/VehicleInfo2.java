/*
 * Vehicle details response that Gson maps from its snake_case and upper-case keys. It adds a blank
 * number, ORGN, mark, model, year, comment and government number to the base code and value. Every
 * field is a raw string, the year included, and stays null when its key is absent.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VehicleInfo2 extends BaseResponse implements Serializable {

    @SerializedName("blank_num")
    private String blankNumber;

    @SerializedName("ORGN")
    private String orgn;

    @SerializedName("mark")
    private String mark;

    @SerializedName("model")
    private String model;

    @SerializedName("year")
    private String year;

    @SerializedName("comment")
    private String comment;

    @SerializedName("gov_num")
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
