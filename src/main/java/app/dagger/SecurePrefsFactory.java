/*
 * Builds SecureSharedPreferences by handing the AppModule a Gson and a SharedPreferences taken
 * from the injected providers, and rejects a null result with NullPointerException.
 */
package app.dagger;

import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.snapchat.kit.sdk.core.security.SecureSharedPreferences;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SecurePrefsFactory implements Factory<SecureSharedPreferences> {
  public final AppModule appModule;

  public final Provider<Gson> gsonProvider;

  public final Provider<SharedPreferences> sharedPreferencesProvider;

  public SecurePrefsFactory(AppModule appModule, Provider<Gson> gsonProvider,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.appModule = appModule;
    this.gsonProvider = gsonProvider;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  public static Factory<SecureSharedPreferences> create(AppModule appModule,
      Provider<Gson> gsonProvider, Provider<SharedPreferences> sharedPreferencesProvider) {
    return new SecurePrefsFactory(appModule, gsonProvider, sharedPreferencesProvider);
  }

  @Override
  public SecureSharedPreferences get() {
    // Both providers are read on every get, before the module call; in DaggerAppComponent all
    // three providers are memoized, so this runs once per component and the module receives the
    // same Gson and preferences objects that other consumers share.
    return Preconditions.checkNotNull(
        appModule.createSecureSharedPreferences(gsonProvider.get(), sharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
