/*
 * Supplies a Retrofit.Builder to Dagger. get and provideInstance delegate to provideFromProvider,
 * which resolves a fresh Gson from the provider on each call and hands it to the module's
 * createRetrofitBuilder. Nothing is cached, and a null builder is rejected instead of returned.
 */
package com.example;

import com.google.gson.Gson;
import retrofit2.Retrofit;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;
public final class ApiServiceFactory implements Factory<Retrofit.Builder> {
    private final RetrofitBuilderFactory module;
    private final Provider<Gson> dependencyProvider;

    public ApiServiceFactory(RetrofitBuilderFactory module, Provider<Gson> dependencyProvider) {
        this.module = module;
        this.dependencyProvider = dependencyProvider;
    }

    @Override
    public Retrofit.Builder get() {
        return provideInstance();
    }

    public Retrofit.Builder provideInstance() {
        return provideFromProvider(module, dependencyProvider);
    }

    public static Retrofit.Builder provideFromProvider(RetrofitBuilderFactory instance, Provider<Gson> dependencyProvider) {
        return provideValue(instance, dependencyProvider.get());
    }

    /**
     * checkNotNull throws a NullPointerException with the given message when the module method
     * returns null.
     */
    public static Retrofit.Builder provideValue(RetrofitBuilderFactory instance, Gson dependency) {
        return Preconditions.checkNotNull(instance.createRetrofitBuilder(dependency), "Cannot return null from a non-@Nullable @Provides method");
    }
}
