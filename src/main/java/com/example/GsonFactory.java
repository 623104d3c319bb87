/*
 * Supplies Gson to Dagger injection through one delegation chain: get, provide, provideFromModule
 * and provideChecked, ending at the module's provideGson.
 */
package com.example;

import com.google.gson.Gson;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;
/**
 * Produces the Gson from GsonModule; every provide() call asks the module again.
 */
public final class GsonFactory implements Factory<Gson> {
  private final GsonModule module;

  @Override
  public Gson get(){
    return provide();
  }
  public GsonFactory(GsonModule module) {
    this.module = module;
  }

  public Gson provide() {
    return provideFromModule(this.module);
  }

  public static Gson provideFromModule(GsonModule module) {
    return provideChecked(module);
  }

  /**
   * Builds a factory bound to a single module.
   */
  public static GsonFactory create(GsonModule module) {
    return new GsonFactory(module);
  }

  /**
   * A null result throws.
   */
  public static Gson provideChecked(GsonModule instance) {
    // checkNotNull passes a non-null Gson through unchanged and throws NullPointerException with
    // this message otherwise.
    return Preconditions.checkNotNull(instance.provideGson(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
