/*
 * Dagger factory for LogExporter. Both get and provide take a Context from contextProvider on
 * every call and pass it through provideChecked to LogExporterModule.provideLogExporter. create is
 * a static shortcut that wraps a module and a provider in a new factory.
 */
package com.example;

import dagger.internal.Preconditions;
import javax.inject.Provider;
import dagger.internal.Factory;
import android.content.Context;

public final class LogExporterFactory implements Factory<LogExporter> {
  private final LogExporterModule module;
  private final Provider<Context> contextProvider;

  @Override
  public LogExporter get(){
    return provide();
  }
  /**
   * Only stores the references; no Context is requested until get or provide runs.
   */
  public LogExporterFactory(LogExporterModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public LogExporter provide() {
    return provideFromProvider(this.module, this.contextProvider);
  }

  /**
   * Static form behind provide; it asks the provider for a Context each time it is called.
   */
  public static LogExporter provideFromProvider(LogExporterModule module, Provider<Context> contextProvider) {
    return provideChecked(module, contextProvider.get());
  }

  public static LogExporterFactory create(LogExporterModule module, Provider<Context> contextProvider) {
    return new LogExporterFactory(module, contextProvider);
  }

  /**
   * A null LogExporter from the module throws instead of being injected.
   */
  public static LogExporter provideChecked(LogExporterModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideLogExporter(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
