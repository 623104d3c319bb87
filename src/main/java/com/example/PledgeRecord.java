package com.example;

/**
 * One pledge registry entry. The registration date and the parties are raw strings as received,
 * with no parsing or validation.
 */
public class PledgeRecord {
    @JsonExpose
    @JsonKey(name = "RegDate")
    private String regDate;
    @JsonExpose
    @JsonKey(name = "RegNumber")
    private String regNumber;
    @JsonExpose
    @JsonKey(name = "RegInfoText")
    private String regInfoText;
    @JsonExpose
    @JsonKey(name = "Pledgor")
    private String pledgor;
    @JsonExpose
    @JsonKey(name = "Mortgagees")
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
