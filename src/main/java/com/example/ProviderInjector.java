package com.example;

public final class ProviderInjector {
    /**
     * Overwrites any builder already assigned to the repository.
     */
    public static void injectDependency(CheckAutoRepository instance, RestClient.Builder dependency) {
        instance.retrofitBuilder = dependency;
    }
}
