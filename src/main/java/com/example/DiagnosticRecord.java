package com.example;

import java.io.Serializable;

public  class DiagnosticRecord implements Serializable {
  /**
   * session is transient and JSON-ignored: it survives neither Java serialization nor parsing and
   * must be set via setSession afterwards.
   */
  @JsonIgnore
  private transient String session;
  @JsonField(name = "dkNomer")
  private String dkNumber;
  @JsonField(name = "DiagnosticStart")
  private String diagnosticStart;
  @JsonField(name = "DiagnosticEnd")
  private String diagnosticEnd;
  @JsonField(name = "Vin")
  private String vin;
  @JsonField(name = "Operator")
  private String operator;
  @JsonField(name = "Expert")
  private String expert;


  public String getExpert() {
    return expert;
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
   * Returns the same field as getSession.
   */
  public String getSessionKey() {
    return session;
  }
}
