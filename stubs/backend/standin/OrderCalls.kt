// Stand-in for the patient backend's order calls (see StandInBackend.kt, which hands them here):
// consultations sold per doctor at the prices of the doctor's product (DoctorCalls), a single
// consultation (24 hours) or a package (7 days). An order is placed unpaid with the fields of
// http/response/SendOrderPlace, and it stays unpaid: payment is WeChat's service, which is not
// rebuilt here, and only a test's own call to markPaid() marks an order paid. A paid order not
// started yet is usable; activation starts it: it opens the consultation with the doctor in
// MessageCalls for the order's time (the chat's countdown and "continue" follow from it) and hands
// the question sent for the doctor to the account's chat (cmd 4). Started orders are the account's
// records, in progress, to rate once ended (end()), and rated.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.security.MessageDigest
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class OrderCalls(private val gson: Gson, private val doctors: DoctorCalls, private val messages: MessageCalls) {

    class Order(val oid: String, val uid: Int, val did: Int, val pack: Boolean, val fee: String) {
        @Volatile var paid = false
        /** When the consultation started (seconds), 0 until it is activated. */
        var started = 0L
        /** When it ends (seconds). */
        var ends = 0L
        var content = ""
        var rateContent = ""
        var rateScore = 0
        var rateDate = 0L
    }

    private val orders = CopyOnWriteArrayList<Order>()
    /** The question each account sent last for each doctor (uid to did), kept until a consultation starts. */
    private val questions = ConcurrentHashMap<Pair<Int, Int>, JsonObject>()
    private val number = AtomicLong(System.currentTimeMillis())

    /** The orders the account placed, oldest first. */
    fun placed(uid: Int): List<Order> = orders.filter { it.uid == uid }

    /** The payment service's word that the order with this trade number is paid: only a test calls this. */
    fun markPaid(outTradeNo: String) {
        orders.first { it.oid == outTradeNo }.paid = true
    }

    /** The account's consultation with the doctor ends now, as when its time is up. */
    fun end(uid: Int, did: Int) {
        orders.filter { it.uid == uid && it.did == did && it.ends > now() }.forEach { it.ends = now() }
        messages.openOrder(uid, did, 0)
    }

    fun answer(call: String, uid: Int, query: String?, body: String): Any? {
        val params = StandInBackend.form(query)
        val request = if (call.startsWith("POST")) gson.fromJson(body, JsonObject::class.java) ?: JsonObject() else JsonObject()
        fun field(name: String) = request.get(name)?.takeUnless { it.isJsonNull }
        return when (call) {
            "GET /v1/order/usable" -> mapOf("usable" to (usable(uid, params["did"]?.toIntOrNull() ?: 0) != null))
            "POST /v1/order/place" -> place(uid, field("did")?.asInt ?: 0, field("pack")?.asBoolean ?: false)
            "GET /v1/order/status" -> orders.firstOrNull { it.uid == uid && it.oid == params["out_trade_no"] }
                ?.let { mapOf("did" to it.did, "out_trade_no" to it.oid, "status" to it.paid) }
                ?: throw StandInBackend.ApiError(404, "没有这个订单")
            "POST /v1/order/inquiry" -> {
                questions[uid to (field("did")?.asInt ?: 0)] = JsonObject().apply {
                    addProperty("text", field("text")?.asString.orEmpty())
                    add("images", field("images") ?: gson.toJsonTree(emptyList<Any>()))
                }
                null
            }
            "POST /v1/order/activate" -> {
                val did = field("did")?.asInt ?: 0
                val order = usable(uid, did) ?: throw StandInBackend.ApiError(400, "没有可用的问诊")
                order.started = now()
                val question = questions.remove(uid to did)
                order.content = question?.let { gson.toJson(it) }.orEmpty()
                val minutes = if (order.pack) PACK_MINUTES else ONE_MINUTES
                order.ends = order.started + minutes * 60L
                messages.openOrder(uid, did, minutes)
                question?.let { messages.ask(uid, did, it) }
                null
            }
            "GET /v1/order/records" -> {
                val page = params["page"]?.toIntOrNull() ?: 0
                val size = params["size"]?.toIntOrNull() ?: 20
                orders.filter { it.uid == uid && it.started > 0 }.sortedByDescending { it.started }
                    .drop(page * size).take(size).map { record(it) }
            }
            "POST /v1/order/rate" -> {
                val order = orders.firstOrNull { it.uid == uid && it.oid == field("oid")?.asString }
                    ?: throw StandInBackend.ApiError(404, "没有这个订单")
                val score = field("score")?.asInt ?: 0
                val content = field("content")?.asString.orEmpty()
                if (status(order) != 4) throw StandInBackend.ApiError(400, "问诊未结束或已评价")
                if (score !in 20..100 || content.length > 200) throw StandInBackend.ApiError(400, "评分或评价内容有误")
                order.rateScore = score
                order.rateContent = content
                order.rateDate = now()
                null
            }
            "GET /v1/doctor/inquired" -> orders.filter { it.uid == uid && it.started > 0 }.map { it.did }.distinct()
                .map { doctors.answer("GET /v1/doctor/info", "did=$it", "", uid) }
            else -> null
        }
    }

    private fun place(uid: Int, did: Int, pack: Boolean): Any {
        @Suppress("UNCHECKED_CAST")
        val product = doctors.answer("GET /v1/doctor/product", "did=$did", "", uid) as Map<String, Any>
        val fee = product[if (pack) "pack_price" else "one_price"] as String
        if (fee.toLong() <= 0) throw StandInBackend.ApiError(400, "医生未开通这种咨询")
        val order = Order(number.incrementAndGet().toString(), uid, did, pack, fee)
        orders += order
        val fields = mapOf("out_trade_no" to order.oid, "prepay_id" to "wx" + UUID.randomUUID().toString().replace("-", ""),
            "nonce_str" to UUID.randomUUID().toString().take(16), "timestamp" to now().toString())
        val sign = MessageDigest.getInstance("SHA-256").digest(fields.values.joinToString("&").toByteArray())
            .joinToString("") { "%02x".format(it) }
        return fields + ("sign" to sign)
    }

    /** The account's paid order with the doctor that has not started yet. */
    private fun usable(uid: Int, did: Int) = orders.firstOrNull { it.uid == uid && it.did == did && it.paid && it.started == 0L }

    /** 3 in progress, 4 ended and to rate, 5 rated. */
    private fun status(order: Order) = when {
        order.rateScore > 0 -> 5
        order.ends > now() -> 3
        else -> 4
    }

    private fun record(order: Order): Map<String, Any> {
        @Suppress("UNCHECKED_CAST")
        val doctor = doctors.answer("GET /v1/doctor/info", "did=${order.did}", "", order.uid) as Map<String, Any>
        return mapOf("oid" to order.oid, "did" to order.did, "c_time" to order.started, "content" to order.content,
            "doctor_avatar" to doctor["avatar"]!!, "doctor_name" to doctor["name"]!!, "doctor_title" to doctor["title"]!!,
            "doctor_workplace" to doctor["workplace"]!!, "fee" to order.fee, "rate_content" to order.rateContent,
            "rate_date" to order.rateDate, "rate_score" to order.rateScore, "status" to status(order))
    }

    private fun now() = System.currentTimeMillis() / 1000

    companion object {
        const val ONE_MINUTES = 24 * 60
        const val PACK_MINUTES = 7 * 24 * 60
        val CALLS = setOf("GET /v1/order/usable", "POST /v1/order/place", "GET /v1/order/status", "POST /v1/order/inquiry",
            "POST /v1/order/activate", "GET /v1/order/records", "POST /v1/order/rate", "GET /v1/doctor/inquired")
    }
}
