package com.example;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;
/**
 * Supplies the Repository from HelperModule; this class keeps no instance, so sharing depends on
 * the module.
 */
public final class RepositoryFactory implements Factory<Repository> {
  private final HelperModule module;

  @Override
  public Object get(){
    return provide();
  }
  public RepositoryFactory(HelperModule module) {
    this.module = module;
  }

  public Repository provide() {
    return provideFromModule(this.module);
  }

  public static Repository provideFromModule(HelperModule module) {
    return provideChecked(module);
  }

  public static RepositoryFactory create(HelperModule module) {
    return new RepositoryFactory(module);
  }

  /**
   * Rejects null.
   */
  public static Repository provideChecked(HelperModule instance) {
    return Preconditions.checkNotNull(instance.provideRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
