package com.example;

import java.io.Serializable;
import java.util.List;

public class OsagoResponse extends BaseResponse implements Serializable {

  /**
   * Parsed records arrive without session; set it on each record if needed.
   */
  @JsonField(name = "Records")
  private List<DiagnosticRecord> records;

  @JsonField(name = "BodyNumber")
  private String bodyNumber;

  public String getBodyNumber() {
    return bodyNumber;
  }

  public List<DiagnosticRecord> getRecords() {
    return records;
  }

}
