/*
 * Dagger factory that builds a BillingFlowFactory. Both get and provide take an AppPreferences
 * from inputProvider on every call and pass it through provideChecked to
 * SettingsModule.provideBillingFactory. When the module returns null, checkNotNull throws a
 * NullPointerException with the shown message, so null is never injected.
 */
package com.example;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;
public final class CacheFactory implements Factory<BillingFlowFactory> {
  private final Provider<AppPreferences> inputProvider;
  private final SettingsModule module;

  public CacheFactory(SettingsModule module, Provider<AppPreferences> inputProvider) {
    this.module = module;
    this.inputProvider = inputProvider;
  }

  @Override
  public BillingFlowFactory get(){
    return provide();
  }
  public BillingFlowFactory provide() {
    return provideFromProvider(this.module, this.inputProvider);
  }

  public static BillingFlowFactory provideFromProvider(SettingsModule module, Provider<AppPreferences> inputProvider) {
    return provideChecked(module, inputProvider.get());
  }

  public static BillingFlowFactory provideChecked(SettingsModule instance, AppPreferences input) {
    return Preconditions.checkNotNull(instance.provideBillingFactory(input), "Cannot return null from a non-@Nullable @Provides method");
  }
}
