// Stand-in for the patient backend, which can't be had here: a small server of our own on this
// machine (127.0.0.1, free ports) that does the backend's work on in-memory state. The app reaches
// it through the settings patient.api.url and patient.ws.url (see the README).
// HTTP: the calls of api/PatientApi.kt, bodies with the field names of http/request and
// http/response, errors as {"code","message"}; every call but the code request and login needs the
// h_access_token cookie and answers 401 without a live one.
// WebSocket: takes the handshake headers of service/WebSocketService.kt and sends it binary frames
// of {"cmd","version","body"}; "app_id_c" tells a socket that its account signed in elsewhere.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import org.java_websocket.WebSocket
import org.java_websocket.handshake.ClientHandshake
import org.java_websocket.server.WebSocketServer
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.nio.ByteBuffer
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import kotlin.math.abs

class StandInBackend : AutoCloseable {

    class Account(val uid: Int, val phone: String, var nickname: String = "", var avatar: String = "") {
        /** The push registration the app uploaded: brand to registration id. */
        var pushDevice: Pair<String, String>? = null
    }

    class ApiError(val status: Int, message: String) : Exception(message)

    private val gson = Gson()
    private val random = SecureRandom()
    private val accounts = ConcurrentHashMap<String, Account>()
    private val codes = ConcurrentHashMap<String, String>()
    private val sessions = ConcurrentHashMap<String, Account>()
    private val sockets = ConcurrentHashMap<WebSocket, String>()
    val mine = MineCalls()
    private val doctorCalls = DoctorCalls(gson)
    private var nextUid = 10001
    /** The health file and the scores (HealthCalls.kt). */
    val health = HealthCalls()
    /** The messages with the doctors and customer service, and the open consultations (MessageCalls.kt). */
    val messages = MessageCalls(gson, ::notify)
    /** The ED records and the device serials (EdCalls.kt). */
    val ed = EdCalls()
    /** The newest version of the app and its file (VersionCalls.kt). */
    val versions = VersionCalls { baseUrl }
    /** The consultations sold, their payment, start, records and ratings (OrderCalls.kt). */
    val orders = OrderCalls(gson, doctorCalls, messages)

    private val http = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val socketStarted = CountDownLatch(1)
    private val socketServer = object : WebSocketServer(InetSocketAddress("127.0.0.1", 0)) {
        override fun onStart() = socketStarted.countDown()
        override fun onOpen(conn: WebSocket, handshake: ClientHandshake) {
            val token = handshake.getFieldValue("token-key")
            if (handshake.resourceDescriptor != "/ws" || handshake.getFieldValue("app-id-key") != "app_id_h" ||
                sessions[token] == null
            ) return conn.close(1008, "unauthorized")
            sockets[conn] = token
        }
        override fun onClose(conn: WebSocket, code: Int, reason: String?, remote: Boolean) {
            sockets.remove(conn)
        }
        override fun onMessage(conn: WebSocket, message: String) {}
        override fun onError(conn: WebSocket?, ex: Exception) {}
    }

    val baseUrl: String get() = "http://127.0.0.1:${http.address.port}/"
    val socketUrl: String get() = "ws://127.0.0.1:${socketServer.port}/ws"

    fun start(): StandInBackend {
        http.createContext("/") { exchange -> handle(exchange) }
        http.start()
        socketServer.isReuseAddr = true
        socketServer.start()
        socketStarted.await(10, TimeUnit.SECONDS)
        mine.store.start()
        return this
    }

    override fun close() {
        http.stop(0)
        socketServer.stop(1000)
        mine.store.close()
    }

    /** The last code that the stand-in's SMS sender sent to this phone. */
    fun lastCode(phone: String): String? = codes[phone]

    /** Whether the backend has an account for this phone. */
    fun hasAccount(phone: String): Boolean = accounts.containsKey(phone)

    /** Whether the account has a message socket open. */
    fun isOnline(phone: String): Boolean = sockets.values.any { sessions[it]?.phone == phone }

    /** The push registration (brand to registration id) that the account's app uploaded last. */
    fun pushDevice(phone: String): Pair<String, String>? = accounts[phone]?.pushDevice

    /** Ends a session as its expiry would: the token stops working and its sockets close. */
    fun expire(token: String) = endSessions(listOf(token))

    private fun handle(exchange: HttpExchange) {
        if (versions.serveFile(exchange)) return
        val (status, body) = try {
            200 to route(exchange)
        } catch (e: ApiError) {
            e.status to JsonObject().apply { addProperty("code", e.status); addProperty("message", e.message) }
        }
        val bytes = if (body == null) ByteArray(0) else gson.toJson(body).toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.responseHeaders.add("Connection", "close")
        exchange.sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun route(exchange: HttpExchange): Any? {
        val call = exchange.requestMethod + " " + exchange.requestURI.path
        val body = exchange.requestBody.use { it.readBytes().toString(Charsets.UTF_8) }
        when (call) {
            "POST /v1/user/phone_code" -> return sendCode(form(body))
            "POST /v1/user/login" -> return login(gson.fromJson(body, JsonObject::class.java))
        }
        val token = cookieToken(exchange)
        val account = sessions[token] ?: throw ApiError(401, "登录已过期")
        return when (call) {
            "GET /v1/user/info" -> mapOf("uid" to account.uid.toString(), "phone" to account.phone,
                "nickname" to account.nickname, "avatar" to account.avatar)
            "POST /v1/user/logout" -> endSessions(listOf(token!!)).let { null }
            "POST /v1/user/logoff" -> {
                accounts.remove(account.phone)
                endSessions(sessions.filterValues { it === account }.keys.toList())
                null
            }
            "POST /v1/device/push" -> {
                val device = gson.fromJson(body, JsonObject::class.java)
                val brand = device?.get("brand")?.asString
                val regId = device?.get("reg_id")?.asString
                if (brand.isNullOrEmpty() || regId.isNullOrEmpty()) throw ApiError(400, "缺少 brand 或 reg_id")
                account.pushDevice = brand to regId
                null
            }
            in HealthCalls.CALLS -> health.answer(call, account.uid, exchange.requestURI.rawQuery, body)
            in OrderCalls.CALLS -> orders.answer(call, account.uid, exchange.requestURI.rawQuery, body)
            in MessageCalls.CALLS -> messages.answer(call, account.uid, exchange.requestURI.rawQuery, body)
            in EdCalls.CALLS -> ed.answer(call, account.uid, exchange.requestURI.rawQuery, body)
            in VersionCalls.CALLS -> versions.answer(exchange.requestURI.rawQuery)
            else -> doctorCalls.answer(call, exchange.requestURI.rawQuery, body, account.uid) ?: mine.route(call, body, account)
        }
    }

    private fun sendCode(form: Map<String, String>): Any? {
        val phone = form["phone"] ?: throw ApiError(400, "缺少手机号")
        val timestamp = form["timestamp"]?.toLongOrNull() ?: throw ApiError(400, "缺少时间戳")
        if (abs(System.currentTimeMillis() - timestamp) > TimeUnit.MINUTES.toMillis(5)) throw ApiError(400, "请求已过期")
        if (form["sign"] != sign("phone:$phone:timestamp:$timestamp")) throw ApiError(400, "签名错误")
        if (!phone.matches(Regex("1\\d{10}"))) throw ApiError(400, "手机号格式错误")
        val code = "%04d".format(random.nextInt(10000))
        codes[phone] = code
        println("[stand-in SMS] to $phone: your code is $code")
        return null
    }

    private fun login(request: JsonObject?): Any {
        val phone = request?.get("phone")?.asString ?: throw ApiError(400, "缺少手机号")
        val code = request.get("code")?.asString
        val expected = if (phone in REVIEW_PHONES) REVIEW_CODE else codes[phone]
        if (expected == null || code != expected) throw ApiError(400, "验证码错误")
        codes.remove(phone)
        val account = accounts.getOrPut(phone) { Account(nextUid++, phone, nickname = phone) }
        // One device per account: signing in here ends the sessions of the other devices.
        endSessions(sessions.filterValues { it === account }.keys.toList(), kicked = true)
        val token = UUID.randomUUID().toString().replace("-", "")
        sessions[token] = account
        return mapOf("uid" to account.uid, "token" to token, "phone" to account.phone,
            "nickname" to account.nickname, "avatar" to account.avatar)
    }

    private fun endSessions(tokens: List<String>, kicked: Boolean = false) {
        tokens.forEach { sessions.remove(it) }
        sockets.filterValues { it in tokens }.keys.forEach { conn ->
            if (kicked) conn.send(ByteBuffer.wrap(gson.toJson(mapOf("cmd" to "app_id_c", "version" to 1, "body" to "")).toByteArray()))
            conn.close(1000, "session ended")
        }
    }

    /** Tells the account's sockets of something new for it, with a frame of this cmd. */
    private fun notify(uid: Int, cmd: String) = sockets.filterValues { sessions[it]?.uid == uid }.keys.forEach {
        it.send(ByteBuffer.wrap(gson.toJson(mapOf("cmd" to cmd, "version" to 1, "body" to "")).toByteArray()))
    }

    private fun cookieToken(exchange: HttpExchange): String? =
        exchange.requestHeaders["Cookie"].orEmpty().flatMap { it.split(";") }
            .map { it.trim() }.firstOrNull { it.startsWith("h_access_token=") }?.substringAfter("=")

    private fun sign(content: String): String {
        val mac = Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(SIGNING_KEY.toByteArray(), "HmacSHA256")) }
        return mac.doFinal(content.toByteArray()).joinToString("") { "%02x".format(it) }
    }

    companion object {
        /** The names and values of a form body or a query string (null: none). */
        fun form(body: String?): Map<String, String> = body.orEmpty().split("&").filter { "=" in it }.associate {
            URLDecoder.decode(it.substringBefore("="), "UTF-8") to URLDecoder.decode(it.substringAfter("="), "UTF-8")
        }

        /** The key the app signs code requests with (repository/UserRepository.kt). */
        private const val SIGNING_KEY = "HMAC_SECRET_PLACEHOLDER"
        /** The review accounts, for which the app asks no code (ui/login/verify/GetVerifyCodeActivity.kt). */
        val REVIEW_PHONES = setOf("10000000001", "10000000002", "10000000003")
        const val REVIEW_CODE = "0000"
    }
}
