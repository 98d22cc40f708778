/*
 * Supplies the OkHttp Cache from the stored AppModule, throwing NullPointerException if the module
 * returns null.
 */
package app.dagger;

import okhttp3.Cache;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CacheFactory implements Factory<Cache> {
  public final AppModule appModule;

  public CacheFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  public static Factory<Cache> create(AppModule appModule) {
    return new CacheFactory(appModule);
  }

  @Override
  public Cache get() {
    // Nothing is cached here; DaggerAppComponent wraps this factory in DoubleCheck, so the module
    // is asked once per component.
    return Preconditions.checkNotNull(
        appModule.getCache(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
