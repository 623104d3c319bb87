/*
 * Dagger factory for ViewModelFactory. Each get or provide call asks providerMap once and passes
 * the resulting map, from ViewModel classes to their providers, into a new ViewModelFactory. No
 * null check is needed because the value comes from a constructor, not from a module method.
 */
package com.example;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;
import java.util.Map;
import androidx.lifecycle.ViewModel;

public final class RegistryFactory implements Factory<ViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMap;

  @Override
  public ViewModelFactory get(){
    return provide();
  }
  public RegistryFactory(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMap) {
    this.providerMap = providerMap;
  }

  public ViewModelFactory provide() {
    return provideFromProvider(this.providerMap);
  }

  public static ViewModelFactory provideFromProvider(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMap) {
    return new ViewModelFactory(providerMap.get());
  }

  public static RegistryFactory create(Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> providerMap) {
    return new RegistryFactory(providerMap);
  }
}
