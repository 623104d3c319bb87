package com.example;

import java.io.Serializable;

/**
 * One ownership span. The dates stay as the raw strings received and are never parsed.
 */
public class OwnershipPeriod implements Serializable {
    @JsonKey(name = "from")
    private String periodFrom;
    @JsonKey(name = "to")
    private String periodTo;
    @JsonKey(name = "lastOperation")
    private String lastOperation;
    @JsonKey(name = "simplePersonType")
    private String personType;

    public String getLastOperation() {
        return lastOperation;
    }

    public String getPersonType() {
        return personType;
    }

    public String getPeriodFrom() {
        return periodFrom;
    }

    /**
     * Returns periodTo, the value mapped from "to".
     */
    public String getTo() {
        return periodTo;
    }
}
