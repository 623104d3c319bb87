package com.example;

import android.app.Activity;
import android.content.DialogInterface;
import android.widget.ListAdapter;
import androidx.appcompat.app.AlertDialog;

/**
 * Shows an AlertDialog described by a DialogConfig (title, message, positive/negative button, cancelable).
 */
public final class DialogHelper {

    /**
     * Each button press is passed to the listener, then the dialog closes.
     */
    public static void show(Activity activity, DialogConfig config, DialogClickListener listener) {
        DialogInterface.OnClickListener click = (dialog, which) -> listener.onDialogClick(dialog);
        builder(activity, config, click).show();
    }

    /**
     * The buttons close the dialog; the listener hears of every dismissal.
     */
    public static void show(Activity activity, DialogConfig config, DialogDismissListener listener) {
        builder(activity, config, null).setOnDismissListener(listener::onDismiss).show();
    }

    /**
     * A list dialog: a tap on a row goes to onItemClick, then the dialog closes.
     */
    public static void show(Activity activity, DialogConfig config, ListAdapter adapter,
                            DialogInterface.OnClickListener onItemClick, DialogDismissListener listener) {
        builder(activity, config, null).setAdapter(adapter, onItemClick)
                .setOnDismissListener(listener::onDismiss).show();
    }

    private static AlertDialog.Builder builder(Activity activity, DialogConfig config,
                                               DialogInterface.OnClickListener click) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(config.getTitle())
                .setCancelable(config.isCancelable());
        if (config.getMessage() != null) builder.setMessage(config.getMessage());
        if (config.getPositiveButton() != null) builder.setPositiveButton(config.getPositiveButton(), click);
        if (config.getNegativeButton() != null) builder.setNegativeButton(config.getNegativeButton(), click);
        return builder;
    }
}
