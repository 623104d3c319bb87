/*
 * Single-method callback that receives the dialog whose click it reports.
 */
package com.example;

import android.content.DialogInterface;

public interface DialogClickListener  {
    void onDialogClick(DialogInterface dialog);
}
