/*
 * Diagnostic-check record that Gson maps from the keys in its SerializedName annotations, plus a
 * session string the app supplies itself. The session field is transient, so neither Java
 * serialization nor Gson's default exclusion carries it. After deserialization it is null until
 * setSession is called.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public  class DiagnosticRecord implements Serializable {
  /**
   * Set only through setSession; both getSession and getSessionKey read it.
   */
  private transient String session;
  @SerializedName("dkNomer")
  private String dkNumber;
  @SerializedName("DiagnosticStart")
  private String diagnosticStart;
  @SerializedName("DiagnosticEnd")
  private String diagnosticEnd;
  @SerializedName("Vin")
  private String vin;
  @SerializedName("Operator")
  private String operator;
  @SerializedName("Expert")
  private String expert;
  /**
   * The plate number, read and written by TOItemSerializer under license_plate_num.
   */
  @SerializedName("license_plate_num")
  private String plateNumber;


  public String getExpert() {
    return expert;
  }

  public String getPlateNumber() {
    return plateNumber;
  }

  public void setPlateNumber(String plateNumber) {
    this.plateNumber = plateNumber;
  }

  public String getSession() {
    return session;
  }

  public String getOperator() { return operator;  }

  public String getDkNumber() {
    return dkNumber;
  }

  public String getDiagnosticStart() {
    return diagnosticStart;
  }

  public String getDiagnosticEnd() {
    return diagnosticEnd;
  }

  public String getVin() {
    return vin;
  }

  public void setSession(String session) {
    this.session = session;
  }

  /**
   * Returns the same transient field as getSession.
   */
  public String getSessionKey() {
    return session;
  }
}
