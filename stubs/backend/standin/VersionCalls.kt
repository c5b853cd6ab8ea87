// Stand-in for the patient backend's version call (see StandInBackend.kt, which hands it here) and
// for the server that hosts the app's packages: it holds the newest version (number, notes, force
// flag and file), answers an app below that version with it and any other with none (JSON null),
// and serves the file's bytes at the URL it gives. The file is any bytes it holds, not a real package.
package standin

import com.google.gson.JsonNull
import com.sun.net.httpserver.HttpExchange

class VersionCalls(private val baseUrl: () -> String) {

    /** A version as the backend offers it; force 2 is an update that can't be put off, 1 one that can. */
    class Version(val code: Int, val notes: String, val force: Int, val file: ByteArray)

    /** The newest version; at first the app's own (1), so that no app gets an update. */
    @Volatile
    var newest = Version(1, "", 1, ByteArray(0))

    /** Makes this the newest version, its file some bytes of its own. */
    fun publish(code: Int, forced: Boolean, notes: String = "版本 $code：修复了一些问题，体验更流畅。") {
        newest = Version(code, notes, if (forced) 2 else 1, ByteArray(64 * 1024) { (it * 31 + code).toByte() })
    }

    fun answer(query: String?): Any {
        val params = StandInBackend.form(query)
        val current = params["version_code"]?.toIntOrNull() ?: throw StandInBackend.ApiError(400, "缺少 version_code")
        val version = newest
        if (current >= version.code) return JsonNull.INSTANCE
        return mapOf("version" to version.code, "content" to version.notes, "force" to version.force, "url" to "${baseUrl()}$FILES${version.code}.apk")
    }

    /** Serves the newest version's file at its URL; false for any other request. */
    fun serveFile(exchange: HttpExchange): Boolean {
        val version = newest
        if (exchange.requestMethod != "GET" || exchange.requestURI.path != "/$FILES${version.code}.apk") return false
        exchange.responseHeaders.add("Content-Type", "application/vnd.android.package-archive")
        exchange.responseHeaders.add("Connection", "close")
        exchange.sendResponseHeaders(200, version.file.size.toLong())
        exchange.responseBody.use { it.write(version.file) }
        return true
    }

    companion object {
        val CALLS = setOf("GET /v1/system/version")
        private const val FILES = "files/patient-"
    }
}
