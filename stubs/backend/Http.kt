// Stand-in for the app's backend (not an SDK class): the HTTP front — routes, request reading and the {code, msg, success, data} envelope.
package backend

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import java.net.URLDecoder

/** Who may call a route: anyone, anyone (the session is read when the token is known), or a logged-in user only. */
internal enum class Auth { NONE, OPTIONAL, USER }

internal class Route(val method: String, val auth: Auth, val handler: (Call) -> Any?)

/** A rule that the request broke: HTTP 200 with this code and msg in the envelope, for the app's status-error handlers. */
internal class Fail(val code: Int, message: String) : Exception(message)

/** A request that can't be read (a field missing or malformed, 400) or names nothing (404): a BaseErrorBean body. */
internal class BadRequest(val fields: List<String>, message: String, val status: Int = 400) : Exception(message)

/** An answer that is not an envelope (an uploaded image). */
internal class Raw(val contentType: String, val bytes: ByteArray)

/** One request: path, query, headers and body, read on demand. */
internal class Call(private val exchange: HttpExchange, val path: String, private val body: ByteArray) {

    val method: String = exchange.requestMethod

    private val query: Map<String, String> = (exchange.requestURI.rawQuery ?: "").split('&')
        .filter { it.isNotEmpty() }
        .associate {
            val i = it.indexOf('=')
            if (i < 0) decode(it) to "" else decode(it.substring(0, i)) to decode(it.substring(i + 1))
        }

    /** Set by the front for OPTIONAL and USER routes when the token header names a live session. */
    var session: Session? = null

    val user: User get() = session?.user ?: throw Fail(423, "Please log in again")

    fun header(name: String): String? = exchange.requestHeaders.getFirst(name)?.trim()?.takeIf { it.isNotEmpty() }

    val contentType: String get() = header("Content-Type") ?: ""

    val bytes: ByteArray get() = body

    private val json: JsonObject by lazy {
        if (contentType.startsWith("multipart/")) return@lazy JsonObject()
        val text = String(body, Charsets.UTF_8).trim()
        if (text.isEmpty()) return@lazy JsonObject()
        val element = try {
            JsonParser.parseString(text)
        } catch (e: Exception) {
            throw BadRequest(emptyList(), "The body is not JSON")
        }
        if (!element.isJsonObject) throw BadRequest(emptyList(), "The body must be a JSON object")
        element.asJsonObject
    }

    fun element(name: String): JsonElement? = json.get(name)?.takeUnless { it.isJsonNull }

    /** A query parameter or a body field as text, or null when absent. */
    fun opt(name: String): String? = query[name] ?: element(name)?.let { if (it.isJsonPrimitive) it.asString else it.toString() }

    fun str(name: String): String = opt(name)?.takeIf { it.isNotBlank() } ?: throw BadRequest(listOf(name), "$name is required")

    fun int(name: String): Int = toInt(name, str(name))

    fun optInt(name: String, default: Int): Int = opt(name)?.takeIf { it.isNotBlank() }?.let { toInt(name, it) } ?: default

    fun bool(name: String, default: Boolean): Boolean = when (opt(name)?.lowercase()) {
        null, "" -> default
        "true" -> true
        "false" -> false
        else -> throw BadRequest(listOf(name), "$name must be true or false")
    }

    fun strings(name: String): List<String> {
        val e = element(name) ?: return emptyList()
        if (!e.isJsonArray) throw BadRequest(listOf(name), "$name must be a list")
        return (e as JsonArray).map { if (it.isJsonPrimitive) it.asString else it.toString() }
    }

    fun obj(name: String): JsonObject =
        element(name)?.takeIf { it.isJsonObject }?.asJsonObject ?: throw BadRequest(listOf(name), "$name must be an object")

    private fun toInt(name: String, text: String): Int {
        val d = text.toDoubleOrNull()
        if (d == null || d != Math.floor(d) || d > Int.MAX_VALUE || d < Int.MIN_VALUE) {
            throw BadRequest(listOf(name), "$name must be a whole number")
        }
        return d.toInt()
    }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")
}

internal object Http {

    private val gson = Gson()

    /** One path after another: repeated slashes folded, a trailing slash dropped. */
    fun normalize(path: String): String {
        val p = path.replace(Regex("/+"), "/")
        return if (p.length > 1) p.removeSuffix("/") else p
    }

    fun serve(exchange: HttpExchange, routes: Map<String, Route>, prefixRoutes: Map<String, Route>, lock: Any) {
        try {
            val uri = exchange.requestURI
            // "//token/…" (a host with a trailing slash joined to "/token/…") parses as an authority: put it back in the path.
            val raw = if (uri.scheme == null && uri.rawAuthority != null) "/" + uri.rawAuthority + (uri.rawPath ?: "") else uri.rawPath ?: "/"
            val path = normalize(URLDecoder.decode(raw.replace("+", "%2B"), "UTF-8"))
            val body = exchange.requestBody.readBytes()
            val route = routes[path] ?: prefixRoutes.entries.firstOrNull { path.startsWith(it.key) }?.value
            if (route == null) {
                error(exchange, 404, "No such path: $path")
                return
            }
            if (route.method != exchange.requestMethod) {
                error(exchange, 405, "${exchange.requestMethod} is not allowed on $path")
                return
            }
            val call = Call(exchange, path, body)
            val answer = try {
                synchronized(lock) {
                    if (route.auth != Auth.NONE) Store.authenticate(call, route.auth == Auth.USER)
                    route.handler(call)
                }
            } catch (f: Fail) {
                envelope(exchange, linkedMapOf("code" to f.code, "msg" to (f.message ?: ""), "success" to false))
                return
            } catch (b: BadRequest) {
                error(exchange, b.status, b.message ?: "Bad request", b.fields)
                return
            }
            if (answer is Raw) {
                send(exchange, 200, answer.contentType, answer.bytes)
            } else {
                envelope(exchange, linkedMapOf("code" to 200, "msg" to "success", "success" to true, "data" to answer))
            }
        } catch (t: Throwable) {
            t.printStackTrace()
            try {
                error(exchange, 500, "Server error: ${t.message}")
            } catch (ignored: Exception) {
            }
        } finally {
            exchange.close()
        }
    }

    fun toJson(value: Any?): String = gson.toJson(value)

    private fun envelope(exchange: HttpExchange, body: Map<String, Any?>) =
        send(exchange, 200, "application/json; charset=utf-8", gson.toJson(body).toByteArray(Charsets.UTF_8))

    /** The BaseErrorBean shape: message, errors, hxdCode, code, success. */
    private fun error(exchange: HttpExchange, status: Int, message: String, fields: List<String> = emptyList()) {
        val body = linkedMapOf("message" to message, "errors" to fields, "hxdCode" to status, "code" to status, "success" to false)
        send(exchange, status, "application/json; charset=utf-8", gson.toJson(body).toByteArray(Charsets.UTF_8))
    }

    private fun send(exchange: HttpExchange, status: Int, contentType: String, bytes: ByteArray) {
        exchange.responseHeaders.set("Content-Type", contentType)
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        if (bytes.isNotEmpty()) exchange.responseBody.use { it.write(bytes) }
    }
}

/** Reads one file field of a multipart/form-data body. */
internal object Multipart {

    fun file(call: Call, field: String): ByteArray {
        val boundary = Regex("boundary=\"?([^\";]+)\"?").find(call.contentType)?.groupValues?.get(1)
            ?: throw BadRequest(listOf(field), "A multipart body is expected")
        val body = call.bytes
        val delimiter = "--$boundary".toByteArray(Charsets.ISO_8859_1)
        var start = indexOf(body, delimiter, 0)
        while (start >= 0) {
            val partStart = start + delimiter.size + 2
            val next = indexOf(body, delimiter, partStart)
            if (next < 0 || partStart > body.size) break
            val headerEnd = indexOf(body, "\r\n\r\n".toByteArray(), partStart)
            if (headerEnd in 0 until next) {
                val headers = String(body, partStart, headerEnd - partStart, Charsets.ISO_8859_1)
                if (Regex("name=\"$field\"").containsMatchIn(headers)) {
                    return body.copyOfRange(headerEnd + 4, (next - 2).coerceAtLeast(headerEnd + 4))
                }
            }
            start = next
        }
        throw BadRequest(listOf(field), "$field is required")
    }

    private fun indexOf(data: ByteArray, pattern: ByteArray, from: Int): Int {
        outer@ for (i in from..data.size - pattern.size) {
            for (j in pattern.indices) if (data[i + j] != pattern[j]) continue@outer
            return i
        }
        return -1
    }
}
