/*
 * Supplies an OkHttpClient by calling the module's provideOkHttpClient on every get(), rejecting a
 * null result with an exception; create() only wraps the constructor.
 */
package app.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory<OkHttpClient> {
  public final HttpClientModule module;

  public OkHttpClientFactory(HttpClientModule module) {
    this.module = module;
  }

  @Override
  public OkHttpClient get() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpClientFactory create(HttpClientModule module) {
    return new OkHttpClientFactory(module);
  }
}
