package com.example;

import android.content.Context;

/**
 * Builds a TutorialConfig by resolving the context and preferences providers on every get call. No
 * result is cached here.
 */
public final class ConfigServiceFactory implements InstanceFactory<TutorialConfig> {
    private final TutorialConfigFactory module;
    private final DependencyProvider<Context> contextProvider;
    private final DependencyProvider<AppPreferences> configProvider;

    @Override
    public TutorialConfig get() {
        return provideInstance();
    }

    public ConfigServiceFactory(TutorialConfigFactory module, DependencyProvider<Context> contextProvider, DependencyProvider<AppPreferences> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public TutorialConfig provideInstance() {
        return provideFromProviders(module, contextProvider, configProvider);
    }

    public static TutorialConfig provideFromProviders(TutorialConfigFactory instance, DependencyProvider<Context> contextProvider, DependencyProvider<AppPreferences> configProvider) {
        return provideValue(instance, contextProvider.get(), configProvider.get());
    }

    /**
     * Static creator equivalent to calling the constructor.
     */
    public static ConfigServiceFactory create(TutorialConfigFactory module, DependencyProvider<Context> contextProvider, DependencyProvider<AppPreferences> configProvider) {
        return new ConfigServiceFactory(module, contextProvider, configProvider);
    }

    public static TutorialConfig provideValue(TutorialConfigFactory instance, Context context, AppPreferences config) {
        // A null from createDtpBoardingController fails here with this message instead of reaching
        // callers.
        return NullChecks.checkNotNull(instance.createDtpBoardingController(context, config), "Cannot return null from a non-@Nullable @Provides method");
    }
}
