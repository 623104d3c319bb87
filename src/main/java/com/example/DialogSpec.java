/*
 * Parcelable specification of an app dialog: an icon resource, text, up to three DialogButtons and
 * a layout resource. The nested Builder assembles it, and CREATOR rebuilds it from a Parcel. The
 * Parcel constructor reads in exactly the order writeToParcel writes (icon, text, positive,
 * neutral, negative, layout), so the two must change together. The Builder mutates one DialogSpec
 * and build returns it directly. cancelable is not written to the parcel, so a restored spec
 * reports true from its field initializer.
 */
package com.example;

import android.os.Parcel;
import android.os.Parcelable;

import ru.likemobile.basegibdd.R;

public final class DialogSpec implements Parcelable {
    public static final Creator<DialogSpec> CREATOR = new Creator<DialogSpec>() {
        @Override
        public DialogSpec createFromParcel(Parcel parcel) {
            return new DialogSpec(parcel);
        }

        @Override
        public DialogSpec[] newArray(int size) {
            return new DialogSpec[size];
        }
    };
    private DialogButton negativeButton;
    /**
     * No Builder setter fills this button, so it is null unless it is restored from a parcel that
     * carried one.
     */
    private DialogButton neutralButton;
    private DialogButton positiveButton;
    private String text;
    /**
     * 0 is Android's invalid resource id; it stays 0 unless setSuccess chooses a drawable or a
     * parcel supplies one.
     */
    private int iconRes = 0;
    /**
     * The Builder has no setter for this, so only a parcel can carry a different layout.
     */
    private int layout = R.layout.base_design_app_dialog;
    /**
     * Not parcelled: the showing dialog keeps it in its own state.
     */
    private boolean cancelable = true;

    protected DialogSpec() {
    }

    protected DialogSpec(Parcel in) {
        this.iconRes = in.readInt();
        this.text = in.readString();
        // readParcelable returns null where writeParcelable wrote a null button, so missing
        // buttons survive the round trip as null.
        this.positiveButton = in.readParcelable(DialogButton.class.getClassLoader());
        this.neutralButton = in.readParcelable(DialogButton.class.getClassLoader());
        this.negativeButton = in.readParcelable(DialogButton.class.getClassLoader());
        // Read last, matching its last place in writeToParcel; it overwrites the default layout.
        this.layout = in.readInt();
    }

    public static class Builder {
        protected DialogSpec spec = new DialogSpec();

        /**
         * true selects the success drawable and false the info drawable; a later call overwrites
         * the earlier choice.
         */
        public Builder setSuccess(boolean isSuccess) {
            if (isSuccess) {
                this.spec.iconRes = R.drawable.ic_succes;
            } else {
                this.spec.iconRes = R.drawable.ic_info;
            }
            return this;
        }

        public Builder setText(String text) {
            this.spec.text = text;
            return this;
        }

        public Builder setPositiveButton(DialogButton button) {
            this.spec.positiveButton = button;
            return this;
        }

        public Builder setNegativeButton(DialogButton button) {
            this.spec.negativeButton = button;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.spec.cancelable = cancelable;
            return this;
        }

        public DialogSpec build() {
            return this.spec;
        }
    }

    public int getIconRes() {
        return this.iconRes;
    }

    public String getText() {
        return this.text;
    }

    public DialogButton getPositiveButton() {
        return this.positiveButton;
    }

    public DialogButton getNeutralButton() {
        return this.neutralButton;
    }

    public DialogButton getNegativeButton() {
        return this.negativeButton;
    }

    public int getLayout() {
        return this.layout;
    }

    public boolean isCancelable() {
        return this.cancelable;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor's read order field for field.
        dest.writeInt(this.iconRes);
        dest.writeString(this.text);
        dest.writeParcelable(this.positiveButton, flags);
        dest.writeParcelable(this.neutralButton, flags);
        dest.writeParcelable(this.negativeButton, flags);
        dest.writeInt(this.layout);
    }
}
