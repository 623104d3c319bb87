package com.example;

/**
 * Receives a dialog's on/off change; a dialog's parent implements it to hear about the change.
 */
public interface DialogController {
    void onChanged(boolean value);
}
