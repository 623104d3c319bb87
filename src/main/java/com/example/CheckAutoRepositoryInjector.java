package com.example;

import retrofit2.Retrofit;
public final class CheckAutoRepositoryInjector {
    /**
     * Overwrites any builder already assigned to the repository.
     */
    public static void injectRetrofitBuilder(CheckAutoRepository instance, Retrofit.Builder retrofitBuilder) {
        instance.retrofitBuilder = retrofitBuilder;
    }
}
