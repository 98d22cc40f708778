/*
 * Supplies SharedPreferences from the stored AppModule, throwing NullPointerException if the
 * module returns null.
 */
package app.dagger;

import android.content.SharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class PreferencesFactory implements Factory<SharedPreferences> {
  public final AppModule appModule;

  public PreferencesFactory(AppModule appModule) {
    this.appModule = appModule;
  }

  public static Factory<SharedPreferences> create(AppModule appModule) {
    return new PreferencesFactory(appModule);
  }

  @Override
  public SharedPreferences get() {
    // Memoized in DaggerAppComponent, so the many consumers there share one SharedPreferences
    // object.
    return Preconditions.checkNotNull(
        appModule.getSharedPreferences(),
        "Cannot return null from a non-@Nullable @Provides method");
  }
}
