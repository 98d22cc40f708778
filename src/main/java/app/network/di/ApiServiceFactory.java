package app.network.di;

import javax.inject.Provider;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import app.network.api.UserAccountApi;
import retrofit2.Retrofit;

/**
 * Yields only UserAccountApi, built by NetworkModule.provideFunctionApi from the Retrofit the provider
 * returns on each get().
 */
public final class ApiServiceFactory implements Factory<UserAccountApi> {
    public final NetworkModule module;

    public final Provider<Retrofit> retrofit;

    public ApiServiceFactory(NetworkModule module, Provider<Retrofit> retrofit) {
        this.module = module;
        this.retrofit = retrofit;
    }

    public static ApiServiceFactory create(NetworkModule module, Provider<Retrofit> retrofit) {
        return new ApiServiceFactory(module, retrofit);
    }

    @Override
    public UserAccountApi get() {
        UserAccountApi api = this.module.provideFunctionApi(this.retrofit.get());
        // The result goes through Preconditions.checkNotNull with the non-null @Provides message before it is returned.
        Preconditions.checkNotNull(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
