package com.example;

public class ValuesResponse extends BaseResponse {
  @JsonField(name = "values")
  @JsonIgnore
  private Object values;


  /**
   * Autoboxes the inherited int code, so the result is never null.
   */
  public Integer getCode() {
    return code;
  }

  public Object getValues() {
    return values;
  }
}
