/*
 * Click listener that is also handed the dialog when it is cancelled.
 */
package com.example;

import android.content.DialogInterface;

public interface DialogCancelListener extends DialogClickListener {

    void onDialogCancel(DialogInterface dialog);
}
