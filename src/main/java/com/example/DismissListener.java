/*
 * Single-method callback signalling completion, with no arguments or result.
 */
package com.example;

public interface DismissListener {
    void onComplete();
}
