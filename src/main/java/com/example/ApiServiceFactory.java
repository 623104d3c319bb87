package com.example;

public final class ApiServiceFactory implements InstanceFactory<RestClient.Builder> {
    private RetrofitBuilderFactory module;
    private DependencyProvider<JsonParser> dependencyProvider;

    @Override
    public RestClient.Builder get() {
        return provideInstance();
    }

    /**
     * Each call asks the module and the provider again. This factory caches nothing.
     */
    public RestClient.Builder provideInstance() {
        return provideFromProvider(module, dependencyProvider);
    }

    public static RestClient.Builder provideFromProvider(RetrofitBuilderFactory instance, DependencyProvider<JsonParser> dependencyProvider) {
        return provideValue(instance, dependencyProvider.get());
    }

    public static RestClient.Builder provideValue(RetrofitBuilderFactory instance, JsonParser dependency) {
        // Fails at once with this message if createRetrofitBuilder returns null, so callers never
        // receive a null builder.
        return NullChecks.checkNotNull(instance.createRetrofitBuilder(dependency), "Cannot return null from a non-@Nullable @Provides method");
    }
}
