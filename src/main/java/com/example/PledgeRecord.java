/*
 * One pledge registry record, with registration date, number, info text, pledgor and mortgagees as
 * strings. The Expose marks only take effect when the Gson instance is built to exclude fields
 * without Expose.
 */
package com.example;

import com.google.gson.annotations.SerializedName;
import com.google.gson.annotations.Expose;

public class PledgeRecord {
    @Expose
    @SerializedName("RegDate")
    private String regDate;
    @Expose
    @SerializedName("RegNumber")
    private String regNumber;
    @Expose
    @SerializedName("RegInfoText")
    private String regInfoText;
    @Expose
    @SerializedName("Pledgor")
    private String pledgor;
    @Expose
    @SerializedName("Mortgagees")
    private String mortgagees;

    public String getRegDate() {
        return regDate;
    }

    public String getRegNumber() {
        return regNumber;
    }

    public String getRegInfoText() {
        return regInfoText;
    }

    public String getPledgor() {
        return pledgor;
    }

    public String getMortgagees() {
        return mortgagees;
    }
}
