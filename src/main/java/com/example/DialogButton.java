/*
 * Parcelable description of a dialog button: its text, an integer action and an optional extras
 * Bundle. writeToParcel and the Parcel constructor read and write the fields by position, always
 * as text, action, extras, so the two must change together. CREATOR rebuilds instances from that
 * stream. The nested ButtonAction pairs an action with extras and draws a random number when it is
 * built.
 */
package com.example;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public class DialogButton implements Parcelable {
    public static final Creator<DialogButton> CREATOR = new Creator<DialogButton>() {
        @Override
        public DialogButton createFromParcel(Parcel parcel) {
            return new DialogButton(parcel);
        }

        @Override
        public DialogButton[] newArray(int size) {
            return new DialogButton[size];
        }
    };
    public int action;
    public Bundle extras;
    public String text;

    public DialogButton(String text, int action, Bundle extras) {
        this.text = text;
        this.action = action;
        this.extras = extras;
    }

    public DialogButton(String text) {
        // Text-only form: the action defaults to -1 and the extras to null.
        this(text, -1, null);
    }

    protected DialogButton(Parcel in) {
        this.text = in.readString();
        this.action = in.readInt();
        // This class's loader is passed so that any Parcelable values inside extras can be
        // instantiated.
        this.extras = in.readBundle(getClass().getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeInt(this.action);
        dest.writeBundle(this.extras);
    }

    public static final class ButtonAction {
        final int action;
        private final Bundle extras;
        double randomSeed;

        public ButtonAction(int action, Bundle extras) {
            // Math.random gives a value in [0, 1), so two actions built with equal action and
            // extras still differ here.
            this.randomSeed = Math.random();
            this.action = action;
            this.extras = extras;
        }

        public int getAction() {
            return this.action;
        }

        public Bundle getExtras() {
            return this.extras;
        }
    }
}
