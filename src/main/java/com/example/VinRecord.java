/*
 * Mutable pair of VIN and id strings, both null until their setters are called.
 */
package com.example;

public class VinRecord {
    private String vin;
    private String id;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getVin() {
        return vin;
    }
    public void setVin(String vin) {
        this.vin = vin;
    }
}
