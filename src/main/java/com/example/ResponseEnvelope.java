/*
 * Pairs an integer status with the ReportResponse found under "responseJSON" and parcels both.
 * writeParcelable stores the nested object's class name before its contents, and the constructor
 * uses ReportResponse's class loader to resolve its creator. A null responseJson is written as
 * null and read back as null.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class ResponseEnvelope implements Parcelable {
    @SerializedName("status")
    int status;

    @SerializedName("responseJSON")
    ReportResponse responseJson;

    protected ResponseEnvelope(Parcel in) {
        status = in.readInt();
        responseJson = in.readParcelable(ReportResponse.class.getClassLoader());
    }

    public int getStatus() {
        return status;
    }

    public static final Parcelable.Creator<ResponseEnvelope> CREATOR = new Parcelable.Creator<ResponseEnvelope>() {
        @Override
        public ResponseEnvelope createFromParcel(Parcel in) {
            return new ResponseEnvelope(in);
        }

        @Override
        public ResponseEnvelope[] newArray(int size) {
            return new ResponseEnvelope[size];
        }
    };

    public ReportResponse getResponseJson() {
        return responseJson;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(status);
        dest.writeParcelable(responseJson, flags);
    }
}
