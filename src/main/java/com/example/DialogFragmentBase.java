package com.example;

import android.content.Context;

/**
 * Base of dialogs that report an on/off change: first to their callbacks, then subclasses may
 * pass it on to the parent, the context the dialog was created with.
 */
public class DialogFragmentBase implements DialogController {
    private final Context context;
    private final Callbacks callbacks;

    public DialogFragmentBase(Context context, Theme theme, Callbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public Context getParent() {
        return context;
    }

    @Override
    public void onChanged(boolean value) {
        if (callbacks != null) {
            callbacks.onChanged(value);
        }
    }
}
