/*
 * Dialog that, on each onChanged, runs the base handling and then hands the value to its parent.
 */
package com.example;

import android.content.Context;

public class AppAlertDialog extends DialogFragmentBase {

    public AppAlertDialog(Context context, Theme theme, Callbacks callbacks) {
        super(context, theme, callbacks);
    }

    @Override
    public void onChanged(boolean value) {
        // Base handling runs first; getParent() must return a DialogController, or the cast below
        // throws ClassCastException.
        super.onChanged(value);
        // propagate the change to the parent as well
        ((DialogController) getParent()).onChanged(value);
    }
}
