/*
 * Parcelable response carrying a vin, a registration number, a message, an integer status and a
 * RequestResult. writeToParcel and the Parcel constructor share one order (vin, regNum, message,
 * status, result) and must change together. The result travels by Java serialization, which works
 * because RequestResult and its WantedRecord entries are Serializable. CREATOR rebuilds instances
 * from the stream.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class RestResponse implements Parcelable {
  @SerializedName("vin")
  private String vin;

  @SerializedName("regnum")
  private String regNum;

  @SerializedName("message")
  private String message;

  @SerializedName("status")
  private int status;

  @SerializedName("RequestResult")
  private RequestResult requestResult;


  protected RestResponse(Parcel in) {
    vin = in.readString();
    regNum = in.readString();
    message = in.readString();
    status = in.readInt();
    // The cast is unchecked at compile time; a null result written by writeToParcel reads back as
    // null.
    requestResult = (RequestResult) in.readSerializable();
  }

  public static final Creator<RestResponse> CREATOR = new Creator<RestResponse>() {
    @Override
    public RestResponse createFromParcel(Parcel in) {
      return new RestResponse(in);
    }

    @Override
    public RestResponse[] newArray(int size) {
      return new RestResponse[size];
    }
  };

  public RequestResult getRequestResult() {
    return requestResult;
  }

  public int getStatus() {
    return status;
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int i) {
    parcel.writeString(vin);
    parcel.writeString(regNum);
    parcel.writeString(message);
    parcel.writeInt(status);
    parcel.writeSerializable(requestResult);
  }
}
