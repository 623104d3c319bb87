package com.example;

import android.os.Parcel;
import android.os.Parcelable;

public class RestrictResponse implements Parcelable {
    @JsonField(name = "vin")
    private String vin;

    @JsonField(name = "regnum")
    private String regNum;

    @JsonField(name = "message")
    private String message;

    @JsonField(name = "status")
    private int status;

    @JsonField(name = "RequestResult")
    private RestrictResult requestResult;


    /**
     * Read order must mirror writeToParcel: vin, regNum, message, status, then requestResult;
     * changing one side alone shifts every later field.
     */
    protected RestrictResponse(Parcel in) {
        vin = in.readString();
        regNum = in.readString();
        message = in.readString();
        status = in.readInt();
        // requestResult travels by Java serialization, so RestrictResult and its records must stay
        // Serializable.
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
        // Flags are unused; nested data goes through writeSerializable.
        parcel.writeString(vin);
        parcel.writeString(regNum);
        parcel.writeString(message);
        parcel.writeInt(status);
        parcel.writeSerializable(requestResult);
    }
}
