/*
 * Supplies a DtpBoardingController to Dagger. The call chain is get, provideInstance,
 * provideFromProviders, then provideValue, which passes the resolved Context and AppPreferences to
 * the module's createDtpBoardingController. create is a static shorthand for the constructor, and
 * the instance methods only forward the stored module and providers to the static ones.
 */
package com.example;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;
import android.content.Context;

/**
 * Builds a DtpBoardingController by resolving the context and preferences providers on every get
 * call. No result is cached here.
 */
public final class ConfigServiceFactory implements Factory<DtpBoardingController> {
    private final DtpBoardingControllerFactory module;
    private final Provider<Context> contextProvider;
    private final Provider<AppPreferences> configProvider;

    @Override
    public DtpBoardingController get() {
        return provideInstance();
    }

    public ConfigServiceFactory(DtpBoardingControllerFactory module, Provider<Context> contextProvider, Provider<AppPreferences> configProvider) {
        this.module = module;
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    public DtpBoardingController provideInstance() {
        return provideFromProviders(module, contextProvider, configProvider);
    }

    public static DtpBoardingController provideFromProviders(DtpBoardingControllerFactory instance, Provider<Context> contextProvider, Provider<AppPreferences> configProvider) {
        // Java evaluates arguments left to right, so the context provider is resolved before the
        // preferences provider on every call.
        return provideValue(instance, contextProvider.get(), configProvider.get());
    }

    public static ConfigServiceFactory create(DtpBoardingControllerFactory module, Provider<Context> contextProvider, Provider<AppPreferences> configProvider) {
        return new ConfigServiceFactory(module, contextProvider, configProvider);
    }

    public static DtpBoardingController provideValue(DtpBoardingControllerFactory instance, Context context, AppPreferences config) {
        // A null controller from the module causes checkNotNull to throw a NullPointerException
        // carrying this message, so callers never receive null.
        return Preconditions.checkNotNull(instance.createDtpBoardingController(context, config), "Cannot return null from a non-@Nullable @Provides method");
    }
}
