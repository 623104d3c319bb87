package com.example;

import java.io.Serializable;

/**
 * Wanted entry; each value is kept as the raw string from the response, with dates and years
 * unparsed.
 */
public class WantedRecord implements Serializable{

    @JsonField(name = "w_model")
    private String model;

    @JsonField(name = "w_data_pu")
    private String dataDate;

    @JsonField(name = "w_god_vyp")
    private String manufactureYear;

    @JsonField(name = "w_reg_inic")
    private String registrationStart;

    public String getModel() {
        return model;
    }

    public String getManufactureYear() {
        return manufactureYear;
    }

    public String getRegistrationStart() {
        return registrationStart;
    }

    public String getDataDate() {
        return dataDate;
    }
}
