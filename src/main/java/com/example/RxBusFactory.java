package com.example;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;
/**
 * Supplies the RxBus from HelperModule; this class keeps no instance, so sharing depends on
 * the module.
 */
public final class RxBusFactory implements Factory<RxBus> {
  private final HelperModule module;

  @Override
  public RxBus get(){
    return provide();
  }
  public RxBusFactory(HelperModule module) {
    this.module = module;
  }

  public RxBus provide() {
    return provideFromModule(this.module);
  }

  public static RxBus provideFromModule(HelperModule module) {
    return provideChecked(module);
  }

  public static RxBusFactory create(HelperModule module) {
    return new RxBusFactory(module);
  }

  /**
   * Rejects null.
   */
  public static RxBus provideChecked(HelperModule instance) {
    return Preconditions.checkNotNull(instance.provideRxBus(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
