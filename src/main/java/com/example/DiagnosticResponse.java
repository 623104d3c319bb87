package com.example;

public class DiagnosticResponse extends BaseResponse {
    @JsonField(name = "Vin")
    private String vin;
    @JsonField(name = "DiagnosticStart")
    private String diagnosticStart;

    public String getVin() {
        return vin;
    }

    public String getDiagnosticStart() {
        return diagnosticStart;
    }
    /**
     * Returns the inherited code field; an int, so unset reads as 0.
     */
    public int getCode() {
        return code;
    }
}
