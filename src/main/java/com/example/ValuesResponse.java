/*
 * Gson fills the untyped values field with maps, lists, strings, doubles or booleans, matching the
 * JSON it reads.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

public class ValuesResponse extends BaseResponse {
  @SerializedName("values")
  private Object values;


  public Integer getCode() {
    return code;
  }

  public Object getValues() {
    return values;
  }
}
