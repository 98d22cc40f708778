/*
 * Supplies the KitPluginType from the stored AppModule, asking it on every get and throwing
 * NullPointerException if it returns null.
 */
package app.dagger;

import com.snapchat.kit.sdk.core.metrics.model.KitPluginType;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PluginTypeFactory implements Factory<KitPluginType> {
  public final AppModule appModule;

  public PluginTypeFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  public static Factory<KitPluginType> create(AppModule appModule) {
    return new PluginTypeFactory(appModule);
  }

  @Override
  public KitPluginType get() {
    // DaggerAppComponent does not memoize this provider, so the module is asked again for each
    // session config it builds.
    return Preconditions.checkNotNull(
        appModule.getPluginType(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
