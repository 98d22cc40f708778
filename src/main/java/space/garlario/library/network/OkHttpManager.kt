package space.garlario.library.network

import app.annotation.Timeout
import app.core.common.host.ConverterProvider
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Invocation
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the API services on one client. Every request carries the headers of getHeader(), which
 * NetRequest keeps current; a service method marked @Timeout gets that timeout in seconds.
 */
object OkHttpManager {

    private const val DEFAULT_TIMEOUT_SECONDS = 30L

    private val header: MutableMap<String, String> = ConcurrentHashMap()

    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .readTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .writeTimeout(DEFAULT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
            .addInterceptor(Interceptor { chain ->
                val request = chain.request().newBuilder().apply {
                    for ((name, value) in header) {
                        // A header that the service method sets itself (@Header) is kept.
                        if (chain.request().header(name) == null) header(name, value)
                    }
                }.build()
                val timeout = request.tag(Invocation::class.java)?.method()?.getAnnotation(Timeout::class.java)
                if (timeout == null) {
                    chain.proceed(request)
                } else {
                    chain.withConnectTimeout(timeout.timeout, TimeUnit.SECONDS)
                        .withReadTimeout(timeout.timeout, TimeUnit.SECONDS)
                        .withWriteTimeout(timeout.timeout, TimeUnit.SECONDS)
                        .proceed(request)
                }
            })
            .build()
    }

    private val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(ConverterProvider.baseUrl())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    /**
     * The headers sent with every request; callers put and replace entries in it.
     */
    fun getHeader(): MutableMap<String, String> = header

    fun <T> createService(service: Class<T>): T = retrofit.create(service)
}
