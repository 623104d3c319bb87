package com.example;

/**
 * Produces the JsonParser from GsonModule; every provide() call asks the module again.
 */
public final class SettingsFactory implements Factory<JsonParser> {
  private final GsonModule module;

  @Override
  public Object get(){
    return provide();
  }
  public SettingsFactory(GsonModule module) {
    this.module = module;
  }

  public JsonParser provide() {
    return provideFromModule(this.module);
  }

  public static JsonParser provideFromModule(GsonModule module) {
    return provideChecked(module);
  }

  public static SettingsFactory create(GsonModule module) {
    return new SettingsFactory(module);
  }

  /**
   * A null result throws.
   */
  public static JsonParser provideChecked(GsonModule instance) {
    return Preconditions.checkNotNull(instance.provideJsonParser(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
