// Stand-in for the patient backend's message calls (see StandInBackend.kt, which hands them here):
// the messages between each account and the doctors and customer service (id 0). What the app
// sends is kept; a doctor's or the service's reply is made by reply() (the tests and the start
// command's `reply` line), after which the account's sockets get the notice that
// service/WebSocketService reads. The messages calls return each message to the account once.
// Bodies are the base64 of their JSON, as the app decodes them. openOrder() opens a consultation
// (an order with its end), which the chat with that doctor needs; OrderCalls.kt opens them when
// they start, and the start command's `order` line opens one directly.
package standin

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class MessageCalls(private val gson: Gson, private val notify: (uid: Int, cmd: String) -> Unit) {

    /** A message as the backend keeps it: cmd 1 text, 2 pictures, 3 voice; the date in seconds. */
    class Message(val sender: Int, val receiver: Int, val service: Boolean, val cmd: Int, val body: String, val date: Int) {
        var delivered = false

        /** The JSON that the body carries. */
        val content: JsonElement get() = JsonParser.parseString(String(Base64.getDecoder().decode(body)))
    }

    private val messages = CopyOnWriteArrayList<Message>()

    /** Account uid to doctor id to the end (seconds) of the consultation opened last. */
    private val orders = ConcurrentHashMap<Int, MutableMap<Int, Long>>()

    /** Opens a consultation of the account with the doctor, ending in so many minutes. */
    fun openOrder(uid: Int, did: Int, minutes: Int = 30) {
        orders.getOrPut(uid) { ConcurrentHashMap() }[did] = now() + minutes * 60L
    }

    /** The messages the account sent, oldest first. */
    fun sent(uid: Int): List<Message> = messages.filter { it.sender == uid }

    /** The account's question to the doctor (cmd 4), which the doctor hands back to the account's chat as the consultation starts. */
    fun ask(uid: Int, did: Int, question: Any) {
        messages += Message(did, uid, false, 4, encode(question), now().toInt())
        notify(uid, "app_id_h_d")
    }

    /** A text from the doctor (or customer service, 0) to the account, which its sockets are told of. */
    fun reply(uid: Int, from: Int, text: String) {
        messages += Message(from, uid, from == 0, 1, encode(mapOf("text" to text)), now().toInt())
        notify(uid, if (from == 0) "app_id_h" else "app_id_h_d")
    }

    fun answer(call: String, uid: Int, query: String?, body: String): Any? {
        val params = StandInBackend.form(query)
        val request = if (call.startsWith("POST")) gson.fromJson(body, JsonObject::class.java) ?: JsonObject() else JsonObject()
        fun field(name: String) = request.get(name)?.takeUnless { it.isJsonNull }
        val receiver = field("receiver")?.asInt ?: 0
        return when (call) {
            "GET /v1/im/messages" -> deliver(uid, false)
            "GET /v1/im/service_messages" -> deliver(uid, true)
            "POST /v1/im/text" -> {
                val text = field("text")?.asString?.takeIf { it.isNotBlank() } ?: throw StandInBackend.ApiError(400, "消息为空")
                keep(uid, receiver, 1, mapOf("text" to text))
            }
            "POST /v1/im/image" -> {
                val images = field("images")?.asJsonArray?.takeIf { it.size() > 0 } ?: throw StandInBackend.ApiError(400, "没有图片")
                keep(uid, receiver, 2, images)
            }
            "POST /v1/im/audio" -> {
                val url = field("url")?.asString?.takeIf { it.isNotBlank() } ?: throw StandInBackend.ApiError(400, "没有语音")
                keep(uid, receiver, 3, mapOf("url" to url, "duration" to (field("duration")?.asInt ?: 0)))
            }
            "POST /v1/im/service_text" -> {
                val text = field("text")?.asString?.takeIf { it.isNotBlank() } ?: throw StandInBackend.ApiError(400, "消息为空")
                messages += Message(uid, 0, true, 1, encode(mapOf("text" to text)), now().toInt())
                null
            }
            "GET /v1/order/opened" -> orders[uid]?.get(params["did"]?.toIntOrNull())?.let { mapOf("exp" to it) } ?: emptyMap<String, Any>()
            else -> null
        }
    }

    /** Keeps a message to a doctor, whose consultation must be open; answers with its end. */
    private fun keep(uid: Int, did: Int, cmd: Int, content: Any): Any {
        val end = orders[uid]?.get(did)?.takeIf { it > now() } ?: throw StandInBackend.ApiError(400, "问诊未开始或已结束")
        messages += Message(uid, did, false, cmd, encode(content), now().toInt())
        return mapOf("exp" to end)
    }

    /** The messages to the account not given to it yet, which it then has. */
    @Synchronized
    private fun deliver(uid: Int, service: Boolean) = messages.filter { it.receiver == uid && it.service == service && !it.delivered }.map {
        it.delivered = true
        mapOf("body" to it.body, "cmd" to it.cmd, "date" to it.date, "receiver" to it.receiver, "sender" to it.sender, "version" to 1)
    }

    private fun encode(content: Any) = Base64.getEncoder().encodeToString(gson.toJson(content).toByteArray())

    private fun now() = System.currentTimeMillis() / 1000

    companion object {
        val CALLS = setOf("GET /v1/im/messages", "GET /v1/im/service_messages", "POST /v1/im/text", "POST /v1/im/image",
            "POST /v1/im/audio", "POST /v1/im/service_text", "GET /v1/order/opened")
    }
}
