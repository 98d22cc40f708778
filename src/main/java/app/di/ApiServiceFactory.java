/*
 * Supplies a Retrofit instance on each get() by asking the module to build one from an
 * OkHttpClient taken fresh from the client provider; create() only wraps the constructor.
 */
package app.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

public final class ApiServiceFactory implements Factory<Retrofit> {
  public final RetrofitModule module;

  public final Provider<OkHttpClient> clientProvider;

  public ApiServiceFactory(RetrofitModule module, Provider<OkHttpClient> clientProvider) {
    this.module = module;
    this.clientProvider = clientProvider;
  }

  @Override
  public Retrofit get() {
    // A null Retrofit from the module fails here with an exception instead of reaching the caller.
    return Preconditions.checkNotNull(
        module.provideRetrofit(clientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiServiceFactory create(RetrofitModule module, Provider<OkHttpClient> clientProvider) {
    return new ApiServiceFactory(module, clientProvider);
  }
}
