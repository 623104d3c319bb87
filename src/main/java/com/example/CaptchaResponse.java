/*
 * Captcha response that adds session, captcha, token and VIN strings to the inherited code and
 * value. toString prints all five fields, nulls included.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

public class CaptchaResponse  extends BaseResponse {
  @SerializedName("ses")
  private  String ses;
  @SerializedName("captcha")
  private  String captcha;
  /**
   * The separate key capcha fills only this field and never the captcha field.
   */
  @SerializedName("capcha")
  private  String capcha;
  @SerializedName("token")
  private  String token;
  @SerializedName("vin")
  private  String vin;



  @Override
  public String toString() {
    final StringBuffer sb = new StringBuffer("CaptchaModelResponse{");
    sb.append("ses='").append(ses).append('\'');
    sb.append(", captcha='").append(captcha).append('\'');
    sb.append(", capcha='").append(capcha).append('\'');
    sb.append(", token='").append(token).append('\'');
    sb.append(", vin='").append(vin).append('\'');
    sb.append('}');
    return sb.toString();
  }




}
