/*
 * Restriction entry that Gson maps from the short JSON keys in its SerializedName annotations,
 * with dates, years and the phone kept as raw strings. Serializable so it can sit inside
 * RestrictResult when that is written into a Parcel.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RestrictRecord implements Serializable {
  /**
   * Every field here stays null when its key is missing from the JSON.
   */
  @SerializedName("regname")
  private  String regName;
  @SerializedName("ogrkod")
  private  String ogrCode;
  @SerializedName("divtype")
  private  String divType;
  @SerializedName("dateogr")
  private  String ogrDate;
  @SerializedName("tsmodel")
  private  String tsModel;
  @SerializedName("tsyear")
  private  String tsYear;
  @SerializedName("phone")
  private  String phone;
  @SerializedName("osnOgr")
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
