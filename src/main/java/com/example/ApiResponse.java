/*
 * Top-level server reply holding timing and status fields, a list of AdminOffence records and a
 * map of Division entries keyed by string. Gson fills it from JSON, and it also crosses component
 * boundaries as a Parcelable. writeToParcel and the Parcel constructor keep one order: four ints
 * interleaved with eight strings, then the offence list, then the division map. Any change has to
 * be made on both sides.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ApiResponse implements Parcelable {

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private List<AdminOffence> data;

    @SerializedName("divisions")
    private HashMap<String, Division> divisions;

    @SerializedName("durationReg")
    private int durationReg;

    @SerializedName("request")
    private String request;

    @SerializedName("endDate")
    private String endDate;

    @SerializedName("message")
    private String message;

    @SerializedName("requestTime")
    private String requestTime;

    @SerializedName("duration")
    private int duration;

    @SerializedName("hostname")
    private String hostname;

    @SerializedName("messageReg")
    private String messageReg;

    @SerializedName("reqToken")
    private String reqToken;

    @SerializedName("startDate")
    private String startDate;

    @SerializedName("status")
    private int status;

    protected ApiResponse(Parcel in) {
        durationReg = in.readInt();
        request = in.readString();
        code = in.readInt();
        endDate = in.readString();
        message = in.readString();
        requestTime = in.readString();
        duration = in.readInt();
        hostname = in.readString();
        messageReg = in.readString();
        reqToken = in.readString();
        startDate = in.readString();
        status = in.readInt();
        data = in.createTypedArrayList(AdminOffence.CREATOR);
        // writeMap stores each Division value with its class name, so the class loader passed here
        // is what lets readHashMap find Division.CREATOR when it rebuilds the values.
        divisions = in.readHashMap(getClass().getClassLoader());
    }

    public int getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public List<AdminOffence> getData() {
        return data;
    }

    public static final Parcelable.Creator<ApiResponse> CREATOR = new Parcelable.Creator<ApiResponse>() {
        @Override
        public ApiResponse createFromParcel(Parcel in) {
            return new ApiResponse(in);
        }

        @Override
        public ApiResponse[] newArray(int size) {
            return new ApiResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(durationReg);
        dest.writeString(request);
        dest.writeInt(code);
        dest.writeString(endDate);
        dest.writeString(message);
        dest.writeString(requestTime);
        dest.writeInt(duration);
        dest.writeString(hostname);
        dest.writeString(messageReg);
        dest.writeString(reqToken);
        dest.writeString(startDate);
        dest.writeInt(status);
        // Written as a typed list with no per-element class names, so the constructor has to read
        // it back with AdminOffence.CREATOR specifically.
        dest.writeTypedList(data);
        dest.writeMap(divisions);
    }

    public Map<String, Division> getDivisions() {
        return divisions;
    }
}
