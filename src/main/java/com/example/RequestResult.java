/*
 * Wrapper for the records list; it starts empty, so an absent records key leaves an empty list
 * rather than null.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RequestResult implements Serializable {
  @SerializedName("records")
  private List<WantedRecord> records = new ArrayList<>();

  public List<WantedRecord> getRecords() {
    return records;
  }
}
