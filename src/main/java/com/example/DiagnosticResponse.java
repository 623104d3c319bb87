/*
 * Response that adds a diagnostic's Vin and DiagnosticStart to the base code and value; getCode
 * exposes the inherited public code.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

public class DiagnosticResponse extends BaseResponse {
    @SerializedName("Vin")
    private String vin;
    @SerializedName("DiagnosticStart")
    private String diagnosticStart;

    public String getVin() {
        return vin;
    }

    public String getDiagnosticStart() {
        return diagnosticStart;
    }
    public int getCode() {
        return code;
    }
}
