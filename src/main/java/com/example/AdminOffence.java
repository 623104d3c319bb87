/*
 * Holds one administrative offence record that Gson fills from the JSON keys named in the
 * SerializedName annotations, plus photos attached on the device, and carries it between Android
 * components as a Parcelable. writeToParcel and the Parcel constructor must handle the same fields
 * in the same order and with the same types: each boolean goes as one byte, and the photo list
 * goes last as a typed list. Reordering either side alone shifts every later field. The photos
 * never come from JSON. They are added through addPhoto or restored from a parcel.
 */
package com.example;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.LinkedList;
import java.util.List;

public class AdminOffence implements Parcelable {
    /**
     * transient keeps Gson from reading or writing this list. It is filled only by the no-arg
     * constructor, by addPhoto, or by the Parcel constructor.
     */
    private transient List<Photo> photos;

    @SerializedName("id")
    String id;

    @SerializedName("NumPost")
    String numPost;

    @SerializedName("DatePost")
    String datePost;

    @SerializedName("DateDecis")
    String dateDecision;

    @SerializedName("kbk")
    String kbk;

    @SerializedName("KoAPcode")
    String koApCode;

    @SerializedName("KoAPtext")
    String koApText;

    @SerializedName("SupplierBillID")
    String supplierBillId;

    @SerializedName("Summa")
    String sum;

    @SerializedName("Division")
    String division;

    @SerializedName("enablePics")
    boolean picsEnabled;

    @SerializedName("enableDiscount")
    private boolean discountEnabled;

    @SerializedName("VehicleModel")
    String vehicleModel;

    /**
     * Has no SerializedName, so Gson matches it by its field name under its naming policy. It
     * still travels through the parcel, just before the photos.
     */
    String extraText;

    public List<Photo> getPhotos() {
        return photos;
    }

    /**
     * Needs photos to be non-null. The no-arg constructor guarantees this, but a parcel that held
     * a null list restores photos as null.
     */
    public void addPhoto(Photo photo) {
        photos.add(photo);
    }

    public AdminOffence() {
        photos = new LinkedList<>();
    }

    /**
     * Must read in exactly the order writeToParcel writes: discountEnabled byte, eleven strings
     * with picsEnabled's byte after division, then the photo list.
     */
    protected AdminOffence(Parcel in) {
        discountEnabled = in.readByte() != 0;
        dateDecision = in.readString();
        koApCode = in.readString();
        vehicleModel = in.readString();
        koApText = in.readString();
        numPost = in.readString();
        kbk = in.readString();
        sum = in.readString();
        division = in.readString();
        picsEnabled = in.readByte() != 0;
        id = in.readString();
        supplierBillId = in.readString();
        datePost = in.readString();
        extraText = in.readString();
        // createTypedArrayList returns null when writeTypedList was given null, so photos can come
        // back null here.
        photos = in.createTypedArrayList(Photo.CREATOR);
    }

    public static final Parcelable.Creator<AdminOffence> CREATOR = new Parcelable.Creator<AdminOffence>() {
        @Override
        public AdminOffence createFromParcel(Parcel in) {
            return new AdminOffence(in);
        }

        @Override
        public AdminOffence[] newArray(int size) {
            return new AdminOffence[size];
        }
    };

    public String getDateDecision() {
        return dateDecision;
    }

    public String getKoApCode() {
        return koApCode;
    }

    public String getNumPost() {
        return numPost;
    }

    public String getSum() {
        return sum;
    }

    public String getDivision() {
        return division;
    }

    public String getSupplierBillId() {
        return supplierBillId;
    }

    public String getDatePost() {
        return datePost;
    }

    public String getExtraText() {
        return extraText;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence is mirrored field for field by the Parcel constructor. A field added here
        // must be read there at the same position.
        dest.writeByte((byte) (discountEnabled ? 1 : 0));
        dest.writeString(dateDecision);
        dest.writeString(koApCode);
        dest.writeString(vehicleModel);
        dest.writeString(koApText);
        dest.writeString(numPost);
        dest.writeString(kbk);
        dest.writeString(sum);
        dest.writeString(division);
        dest.writeByte((byte) (picsEnabled ? 1 : 0));
        dest.writeString(id);
        dest.writeString(supplierBillId);
        dest.writeString(datePost);
        dest.writeString(extraText);
        dest.writeTypedList(photos);
    }
}
