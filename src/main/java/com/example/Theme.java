package com.example;

/**
 * The look a dialog is built with; no dialog in the app reads anything from it.
 */
public interface Theme {
}
