package com.example;

/**
 * A PriceProvider that also names the product whose price and trial are shown.
 */
public interface PriceLabelProvider extends PriceProvider {
    String getProductId();
}
