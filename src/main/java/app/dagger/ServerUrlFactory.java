/*
 * Supplies a String taken from the stored AppModule's getApiKey, null-checked on each get;
 * DaggerAppComponent passes it to the auth and session factories.
 */
package app.dagger;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ServerUrlFactory implements Factory<String> {
  public final AppModule appModule;

  public ServerUrlFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  public static Factory<String> create(AppModule appModule) {
    return new ServerUrlFactory(appModule);
  }

  @Override
  public String get() {
    return Preconditions.checkNotNull(
        appModule.getApiKey(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
