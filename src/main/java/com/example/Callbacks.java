package com.example;

/**
 * The dialog's own listener for its on/off change.
 */
public interface Callbacks {
    void onChanged(boolean value);
}
