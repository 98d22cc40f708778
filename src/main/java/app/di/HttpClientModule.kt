/*
 * Dagger module that supplies one application-wide OkHttpClient under the name "default", which
 * RetrofitModule consumes. The client caches responses on disk under the app cache directory and
 * retries on connection failure. It runs PassThroughInterceptor on each call and allows 300
 * seconds each for connect, read and write.
 */
package app.di

import app.global.AppGlobals
import dagger.Module
import dagger.Provides
import java.io.File
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

@Module
class HttpClientModule {

    private val passThroughInterceptor: Interceptor = PassThroughInterceptor

    @Singleton
    @Provides
    @Named("default")
    fun provideOkHttpClient(): OkHttpClient {
        val application = AppGlobals.application

        val httpCacheDirectory = File(application.cacheDir, "HttpCache")
        // 100 * 1024 * 1024 = 104,857,600 bytes, the limit OkHttp keeps the HttpCache directory
        // under.
        val cacheSize = 100 * 1024 * 1024   // 缓存大小
        val cache = Cache(httpCacheDirectory, cacheSize.toLong())
        val builder = OkHttpClient.Builder()
                .cache(cache)               // 配置缓存
                .retryOnConnectionFailure(true)
                .addInterceptor(passThroughInterceptor)

        return builder
                .connectTimeout(300, TimeUnit.SECONDS)
                .readTimeout(300, TimeUnit.SECONDS)
                .writeTimeout(300, TimeUnit.SECONDS)
                .build()
    }
}
