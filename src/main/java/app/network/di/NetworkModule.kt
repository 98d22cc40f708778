/*
 * A Dagger module that builds a singleton UserAccountApi from the Retrofit instance qualified as
 * "default".
 */
package app.network.di

import app.network.api.UserAccountApi
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
class NetworkModule {
    @Provides
    @Singleton
    fun provideFunctionApi(@Named("default") mainRetrofit: Retrofit
    ): UserAccountApi {
        return mainRetrofit.create(UserAccountApi::class.java)
    }
}
