/*
 * Interceptor that detects an expired token from a code in the response body, not from the HTTP
 * status, and then retries the call once with a refreshed token. readBody buffers the body and
 * reads a copy, so the response stays readable for the caller. On expiry, refreshToken makes a
 * synchronous call to the refresh endpoint, stores and broadcasts the new token, and the original
 * request is replayed with its token header replaced.
 */
package app.host.token

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.google.gson.Gson
import com.google.gson.JsonParseException

import java.io.EOFException
import java.io.IOException
import java.nio.charset.Charset
import java.util.concurrent.TimeUnit

import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

import okio.Buffer

import space.garlario.library.network.base.BaseStatusBean

import app.event.LabelHolder
import app.event.LiveEventBuses
import app.global.AppGlobals
import app.host.ApiHostConfig

/**
 * token过期拦截器, 通过token过期来更新token
 */

class TokenInterceptor : Interceptor {
    private val tag = "TokenInterceptor"

    override fun intercept(chain: Interceptor.Chain): Response { // 拦截请求
        val request = chain.request()
        val response = chain.proceed(request)
        // There is only one retry: the second response is returned as is, even if it also reports
        // expiry.
        if (isTokenExpired(response)) {
            // 同步请求方式，获取最新的Token,刷新令牌
            val headers = request.headers()
            val accessToken = refreshToken(headers)

            // 生成新的请求
            val newRequest: Request = chain.request().newBuilder()
                .header("token", accessToken)
                .build()
            // 重新请求
            response.close()
            // If the refresh failed, accessToken is empty and the token header is sent as an empty
            // string.
            return chain.proceed(newRequest)
        }
        return response
    }

    // 判断令牌是否过期: 响应体中的code为428
    fun isTokenExpired(response: Response): Boolean {
        val body = readBody(response.body())
        // Malformed JSON is caught and counts as not expired; a body whose code is absent or
        // different also gives false.
        val baseBean = try {
            Gson().fromJson(body, BaseStatusBean::class.java)
        } catch (e: JsonParseException) {
            null
        }
        return baseBean?.code == 428
    }

    fun readBody(responseBody: ResponseBody?): String {
        val source = responseBody?.source()
        // request(Long.MAX_VALUE) pulls the whole body into the source's buffer, and reading a
        // clone leaves that buffer intact for whoever reads the body next.
        source?.request(Long.MAX_VALUE)
        val buffer = source?.buffer()
        var charset: Charset? = Charset.forName("UTF-8")
        val contentType = responseBody?.contentType()
        contentType?.let { charset = contentType.charset(Charset.forName("UTF-8")) }
        isTextBuffer(buffer)
        // A declared length of 0 gives "{}", a null body gives an empty string, and a Content-Type
        // without a charset falls back to UTF-8.
        return if (responseBody != null && responseBody.contentLength() == 0L) {
            "{}"
        } else buffer?.clone()?.readString(charset!!) ?: ""
    }

    // 判断buffer前64字节的内容是否为文本
    fun isTextBuffer(buffer: Buffer?): Boolean {
        return try {
            val prefix = Buffer()
            // At most 64 bytes and 16 code points are examined; for example, a 10-byte buffer
            // copies 10 bytes and a 500-byte one copies 64.
            val byteCount: Long = if ((buffer?.size() ?: 0) < 64) buffer?.size() ?: 0 else 64
            buffer?.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                // A non-whitespace control character means binary; a multi-byte UTF-8 sequence cut
                // off by the 64-byte copy throws EOFException, which also gives false.
                val codePoint: Int = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            true
        } catch (e: EOFException) {
            false
        }
    }

    // 刷新成功返回新的token, 失败返回空串
    fun refreshToken(headers: Headers): String { // 通过一个特定的接口同步获取新的token
        var accessToken = ""
        // The refresh goes through a new client with no interceptors, so this interceptor does not
        // run on its own refresh call; reads time out after 5 seconds.
        val client: OkHttpClient =
            OkHttpClient.Builder().readTimeout(5, TimeUnit.SECONDS).build()
        val request: Request = Request.Builder().url("${ApiHostConfig.appApi}/token/refreshtoken/accesstoken").headers(headers).build()
        try {
            val response: Response = FirebasePerfOkHttpClient.execute(client.newCall(request))
            val body: String = response.use { readBody(it.body()) }
            val gson = Gson()
            val map: HashMap<*, *>? =
                gson.fromJson<HashMap<*, *>>(body, HashMap::class.java)
            if (map != null && map["data"] is String) {
                accessToken = map["data"] as String
                // The new token is stored globally and posted to listeners; without a text "data" value
                // an empty token is posted.
                AppGlobals.sessionToken = accessToken
            }
            LiveEventBuses.tokenEvents().post(LabelHolder(label = accessToken))
        } catch (e: IOException) {
            // Network and parse failures are only logged and the empty token is returned; when
            // they occur before the post, no event is sent.
            e.printStackTrace()
        } catch (e: JsonParseException) {
            e.printStackTrace()
        }
        return accessToken
    }
}
