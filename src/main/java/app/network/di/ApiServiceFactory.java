package app.network.di;

import javax.inject.Provider;

import k.b.h_2;

import app.network.api.UserAccountApi;
import u.s_2;

/**
 * Yields only UserAccountApi, built by NetworkModule.provideFunctionApi from the s_2 the provider
 * returns on each get().
 */
public final class ApiServiceFactory implements k.b.d_2<UserAccountApi> {
    public final NetworkModule module;

    public final Provider<s_2> retrofit;

    public ApiServiceFactory(NetworkModule module, Provider<s_2> retrofit) {
        this.module = module;
        this.retrofit = retrofit;
    }

    public static ApiServiceFactory create(NetworkModule module, Provider<s_2> retrofit) {
        return new ApiServiceFactory(module, retrofit);
    }

    @Override
    public UserAccountApi get() {
        UserAccountApi api = this.module.provideFunctionApi(this.retrofit.get());
        // The result goes through h_2.b with the non-null @Provides message before it is returned.
        h_2.b(api, "Cannot return null from a non-@Nullable @Provides method");
        return api;
    }
}
