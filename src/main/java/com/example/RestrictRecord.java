package com.example;

import java.io.Serializable;

/**
 * Restriction entry with all fields as raw strings; no setters, so values come only from parsing
 * or deserialization.
 */
public class RestrictRecord implements Serializable {
  @JsonField(name = "regname")
  private  String regName;
  @JsonField(name = "ogrkod")
  private  String ogrCode;
  @JsonField(name = "divtype")
  private  String divType;
  @JsonField(name = "dateogr")
  private  String ogrDate;
  @JsonField(name = "tsmodel")
  private  String tsModel;
  @JsonField(name = "tsyear")
  private  String tsYear;
  /**
   * Stored as text, so leading zeros and symbols are kept.
   */
  @JsonField(name = "phone")
  private  String phone;
  @JsonField(name = "osnOgr")
  private  String mainOgr;


  public String getMainOgr() {
    return mainOgr;
  }

  public String getRegName() {
    return regName;
  }

  public String getOgrCode() {
    return ogrCode;
  }

  public String getDivType() {
    return divType;
  }

  public String getOgrDate() {
    return ogrDate;
  }

  public String getTsModel() {
    return tsModel;
  }

  public String getTsYear() {
    return tsYear;
  }

  public String getPhone() {
    return phone;
  }
}
