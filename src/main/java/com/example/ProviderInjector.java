package com.example;

import retrofit2.Retrofit;
public final class ProviderInjector {
    /**
     * Overwrites any builder already assigned to the repository.
     */
    public static void injectDependency(CheckAutoRepository instance, Retrofit.Builder dependency) {
        instance.retrofitBuilder = dependency;
    }
}
