// Stand-in for the object storage that app/support/OssUploader.kt uploads to (Aliyun OSS), which
// can't be had here: a small server of our own on this machine (127.0.0.1, a free port) that the
// real OSS SDK talks to. The app reaches it through the setting patient.oss.endpoint (see the
// README); the SDK then addresses objects by path, http://127.0.0.1:<port>/<bucket>/<key>.
// It hands out temporary keys (the backend's storage-key call), takes a PUT only when its OSS
// signature (version 1: HMAC-SHA1 of the method, Content-MD5, Content-Type, Date, the x-oss-
// headers and /<bucket>/<key>) was made with keys it handed out that are still valid, keeps the
// bytes, and serves them back to anyone by GET at the same URL.
package standin

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import java.security.MessageDigest
import java.security.SecureRandom
import java.text.SimpleDateFormat
import java.util.Base64
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class ObjectStore : AutoCloseable {

    private class Keys(val secret: String, val token: String, val expires: Long)
    private class StoredObject(val bytes: ByteArray, val contentType: String)

    private val random = SecureRandom()
    private val keys = ConcurrentHashMap<String, Keys>()
    private val objects = ConcurrentHashMap<String, StoredObject>()
    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    /** The endpoint the app's OSS client is pointed at. */
    val endpoint: String get() = "http://127.0.0.1:${http.address.port}"

    fun start(): ObjectStore {
        http.createContext("/") { exchange -> exchange.use { handle(it) } }
        http.start()
        return this
    }

    override fun close() = http.stop(0)

    /** New temporary keys, valid for an hour, in the field names of http/response/GetAliOss. */
    fun issueKeys(): Map<String, String> {
        val id = "STS." + randomText(12)
        val issued = Keys(randomText(24), randomText(32), System.currentTimeMillis() + TimeUnit.HOURS.toMillis(1))
        keys[id] = issued
        val expiration = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
            .apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date(issued.expires))
        return mapOf("access_key_id" to id, "access_key_secret" to issued.secret,
            "security_token" to issued.token, "expiration" to expiration)
    }

    /** The bytes stored at this URL of the store, or null. */
    fun bytesAt(url: String): ByteArray? = objects[url.removePrefix(endpoint)]?.bytes

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path
        when (exchange.requestMethod) {
            "GET" -> {
                // Any GET of a stored path gets the bytes back without a signature, which on real
                // OSS holds only for a public-read bucket, since a private one wants a signed GET.
                val stored = objects[path] ?: return exchange.sendResponseHeaders(404, -1)
                exchange.responseHeaders.add("Content-Type", stored.contentType)
                exchange.sendResponseHeaders(200, stored.bytes.size.toLong())
                exchange.responseBody.write(stored.bytes)
            }
            "PUT" -> {
                // The body is kept as sent and never checked against Content-MD5, while real OSS
                // refuses a PUT whose body does not match that header.
                val bytes = exchange.requestBody.readBytes()
                // A failed check gets a bare 403 with no body, where real OSS answers with an XML
                // error naming its code.
                if (!signedByIssuedKeys(exchange, path)) return exchange.sendResponseHeaders(403, -1)
                objects[path] = StoredObject(bytes, exchange.requestHeaders.getFirst("Content-Type") ?: "application/octet-stream")
                val md5 = MessageDigest.getInstance("MD5").digest(bytes).joinToString("") { "%02X".format(it) }
                exchange.responseHeaders.add("ETag", "\"$md5\"")
                exchange.responseHeaders.add("x-oss-request-id", randomText(12))
                exchange.sendResponseHeaders(200, -1)
            }
            else -> exchange.sendResponseHeaders(405, -1)
        }
    }

    private fun signedByIssuedKeys(exchange: HttpExchange, resource: String): Boolean {
        val headers = exchange.requestHeaders
        val authorization = headers.getFirst("Authorization")?.removePrefix("OSS ") ?: return false
        val issued = keys[authorization.substringBefore(":")] ?: return false
        // The Date header is signed but its age is never checked, unlike OSS, which refuses a
        // request whose time is more than 15 minutes off its own.
        if (System.currentTimeMillis() > issued.expires || headers.getFirst("x-oss-security-token") != issued.token) return false
        val ossHeaders = headers.keys.map { it.lowercase() }.filter { it.startsWith("x-oss-") }.sorted()
            .joinToString("") { "$it:${headers.getFirst(it)}\n" }
        val content = listOf(exchange.requestMethod, headers.getFirst("Content-MD5").orEmpty(),
            headers.getFirst("Content-Type").orEmpty(), headers.getFirst("Date").orEmpty()).joinToString("\n") +
            "\n" + ossHeaders + resource
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(issued.secret.toByteArray(), "HmacSHA1")) }
        return Base64.getEncoder().encodeToString(mac.doFinal(content.toByteArray())) == authorization.substringAfter(":")
    }

    private fun randomText(length: Int): String =
        (1..length).map { ALPHABET[random.nextInt(ALPHABET.length)] }.joinToString("")

    companion object {
        private const val ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"
    }
}
