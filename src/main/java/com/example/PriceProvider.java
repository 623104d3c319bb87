package com.example;

/**
 * Tells whether the PRO content is available (paid) for the report sections.
 */
public interface PriceProvider {
    boolean isAvailable();
}
