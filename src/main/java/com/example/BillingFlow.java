package com.example;

import javax.inject.Inject;
import javax.inject.Singleton;
import stubs.BillingService;

/**
 * The app's one connection to the billing service.
 */
@Singleton
public class BillingFlow {
    private final BillingService processor = new BillingService();

    @Inject
    public BillingFlow() {
    }

    public BillingService getProcessor() {
        return processor;
    }
}
