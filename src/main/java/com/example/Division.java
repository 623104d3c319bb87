/*
 * One division entry with region code, name, site and division ids, active flag, full address and
 * a coordinates string. Gson fills it from JSON, and it is Parcelable so it can sit as a value in
 * ApiResponse's divisions map when that map is parceled.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

public class Division implements Parcelable {
    @SerializedName("regkod")
    String regCode;

    @SerializedName("name")
    String name;

    @SerializedName("siteId")
    int siteId;

    @SerializedName("active")
    boolean active;

    @SerializedName("fulladdr")
    String fullAddress;

    @SerializedName("divId")
    int divId;

    @SerializedName("coords")
    String coords;

    /**
     * Reads regCode, name, siteId, active, fullAddress, divId and coords in the same order
     * writeToParcel writes them. Changing one side alone corrupts every later field.
     */
    protected Division(Parcel in) {
        regCode = in.readString();
        name = in.readString();
        siteId = in.readInt();
        // The flag travels as a single byte, and any nonzero byte reads as true.
        active = in.readByte() != 0;
        fullAddress = in.readString();
        divId = in.readInt();
        coords = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(regCode);
        dest.writeString(name);
        dest.writeInt(siteId);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeString(fullAddress);
        dest.writeInt(divId);
        dest.writeString(coords);
    }

    public String getName() {
        return name;
    }

    public static final Parcelable.Creator<Division> CREATOR = new Parcelable.Creator<Division>() {
        @Override
        public Division createFromParcel(Parcel in) {
            return new Division(in);
        }

        @Override
        public Division[] newArray(int size) {
            return new Division[size];
        }
    };
}
