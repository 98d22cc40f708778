/*
 * Supplies the OkHttpClient from AppModule's static getOkHttpClient; the module argument is
 * accepted but never stored, and a null client throws NullPointerException.
 */
package app.dagger;

import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  public OkHttpClientFactory(AppModule module) {
  }

  public static Factory<OkHttpClient> create(AppModule module) {
    return new OkHttpClientFactory(module);
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        AppModule.getOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
