package com.example;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class TechInspectionResponse extends BaseResponse implements Serializable {

  /**
   * Parsed records arrive without session; set it on each record if needed.
   */
  @SerializedName("Records")
  private List<DiagnosticRecord> records;

  @SerializedName("BodyNumber")
  private String bodyNumber;

  public String getBodyNumber() {
    return bodyNumber;
  }

  public List<DiagnosticRecord> getRecords() {
    return records;
  }

}
