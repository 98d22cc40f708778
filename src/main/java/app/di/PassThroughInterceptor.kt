/*
 * Interceptor that rebuilds each request unchanged from its own builder and forwards it down the
 * chain.
 */
package app.di

import okhttp3.Interceptor
import okhttp3.Response

object PassThroughInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request().newBuilder().build()
        return chain.proceed(request)
    }
}
