package com.example;

/**
 * PRO access for the report: available only while the billing service reports the PRO
 * subscription as purchased.
 */
public class BaseGibddProPresenter implements PriceLabelProvider {
    public static final String PRODUCT_ID = "gibdd_pro_subscription";

    private final BillingFlow billingFlow;

    public BaseGibddProPresenter(BillingFlow billingFlow) {
        this.billingFlow = billingFlow;
    }

    @Override
    public boolean isAvailable() {
        return billingFlow.getProcessor().isPurchased(PRODUCT_ID);
    }

    @Override
    public String getProductId() {
        return PRODUCT_ID;
    }
}
