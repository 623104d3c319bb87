/*
 * A single photo held as a base64 string plus an integer type. It is Parcelable so AdminOffence
 * and ReportResponse can parcel their photo lists. Parceling writes base64Value first and then
 * type, and the Parcel constructor reads them back in that order.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class Photo implements Parcelable {
    @SerializedName("type")
    int type;

    @SerializedName("base64Value")
    String base64Value;

    /**
     * Sets only the image data, so type keeps its default of 0.
     */
    public Photo(String base64Value) {
        this.base64Value = base64Value;
    }

    protected Photo(Parcel in) {
        base64Value = in.readString();
        type = in.readInt();
    }

    public static final Parcelable.Creator<Photo> CREATOR = new Parcelable.Creator<Photo>() {
        @Override
        public Photo createFromParcel(Parcel in) {
            return new Photo(in);
        }

        @Override
        public Photo[] newArray(int size) {
            return new Photo[size];
        }
    };

    public String getBase64Value() {
        return base64Value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(base64Value);
        dest.writeInt(type);
    }
}
