package com.example;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;
import android.content.Context;

/**
 * Each provide() fetches a Context from the provider and hands it to the module; nothing is cached
 * here.
 */
public final class StorageFactory implements Factory<LogExporter> {
  private final LogModule_Exporter module;
  private final Provider<Context> contextProvider;

  @Override
  public LogExporter get(){
    return provide();
  }
  public StorageFactory(LogModule_Exporter module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public LogExporter provide() {
    return provideFromProvider(this.module, this.contextProvider);
  }

  public static LogExporter provideFromProvider(LogModule_Exporter module, Provider<Context> contextProvider) {
    return provideChecked(module, contextProvider.get());
  }

  public static StorageFactory create(LogModule_Exporter module, Provider<Context> contextProvider) {
    return new StorageFactory(module, contextProvider);
  }

  /**
   * A null Storage from the module throws instead of being injected.
   */
  public static LogExporter provideChecked(LogModule_Exporter instance, Context context) {
    return Preconditions.checkNotNull(instance.provideLogExporter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
