package com.example;

import android.content.DialogInterface;

/**
 * Called once the dialog is gone, whichever way it was closed.
 */
public interface DialogDismissListener {
    void onDismiss(DialogInterface dialog);
}
