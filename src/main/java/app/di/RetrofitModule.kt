/*
 * Dagger module that builds the singleton "default" Retrofit on top of the "default" OkHttpClient,
 * decoding bodies with Gson and returning calls as RxJava 2 types.
 */
package app.di

import com.google.gson.Gson
import dagger.Module
import dagger.Provides
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import app.core.common.host.ConverterProvider

@Module
class RetrofitModule {

    @Singleton
    @Provides
    @Named("default")
    fun provideRetrofit(@Named("default") okHttpClient: OkHttpClient): Retrofit {
        return Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(okHttpClient)
                .baseUrl(ConverterProvider.baseUrl())
                .build()
    }
}
