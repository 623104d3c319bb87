/*
 * Callback interface exposing one method, resetRating, with no arguments or result.
 */
package com.example;

public interface RatingCallback {
    void resetRating();
}
