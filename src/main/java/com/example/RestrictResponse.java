/*
 * Parcelable restriction response holding a vin, a registration number, a message, a status and a
 * RestrictResult; it mirrors RestResponse field for field except for the result type. The Parcel
 * constructor reads in the order writeToParcel writes, so reordering either one breaks
 * restoration. The result is written with writeSerializable, which needs RestrictResult and each
 * RestrictRecord to be Serializable, as they are.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class RestrictResponse implements Parcelable {
    @SerializedName("vin")
    private String vin;

    @SerializedName("regnum")
    private String regNum;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private int status;

    @SerializedName("RequestResult")
    private RestrictResult requestResult;


    protected RestrictResponse(Parcel in) {
        vin = in.readString();
        regNum = in.readString();
        message = in.readString();
        status = in.readInt();
        // Cast back to RestrictResult; a null result round-trips as null.
        requestResult = (RestrictResult) in.readSerializable();
    }

    public static final Creator<RestrictResponse> CREATOR = new Creator<RestrictResponse>() {
        @Override
        public RestrictResponse createFromParcel(Parcel in) {
            return new RestrictResponse(in);
        }

        @Override
        public RestrictResponse[] newArray(int size) {
            return new RestrictResponse[size];
        }
    };

    public RestrictResult getRequestResult() {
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
