/*
 * Report data from the server: request time, code, division name, comment, version string and a
 * list of photos. It arrives nested in ResponseEnvelope under "responseJSON" and is Parcelable so
 * it can travel inside that envelope. Its five strings and then the photo list are written and
 * read in one fixed order.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ReportResponse implements Parcelable {
    @SerializedName("requestTime")
    String requestTime;

    @SerializedName("code")
    String code;

    @SerializedName("divName")
    String divName;

    @SerializedName("comment")
    String comment;

    @SerializedName("version")
    String version;

    @SerializedName("photos")
    List<Photo> photos;

    /**
     * Mirrors writeToParcel's order: five strings, then the photo list.
     */
    protected ReportResponse(Parcel in) {
        requestTime = in.readString();
        code = in.readString();
        divName = in.readString();
        comment = in.readString();
        version = in.readString();
        // Comes back null if a null list was written.
        photos = in.createTypedArrayList(Photo.CREATOR);
    }

    public List<Photo> getPhotos() {
        return photos;
    }

    public static final Parcelable.Creator<ReportResponse> CREATOR = new Parcelable.Creator<ReportResponse>() {
        @Override
        public ReportResponse createFromParcel(Parcel in) {
            return new ReportResponse(in);
        }

        @Override
        public ReportResponse[] newArray(int size) {
            return new ReportResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(requestTime);
        dest.writeString(code);
        dest.writeString(divName);
        dest.writeString(comment);
        dest.writeString(version);
        dest.writeTypedList(photos);
    }
}
