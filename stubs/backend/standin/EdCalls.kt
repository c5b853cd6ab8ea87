// Stand-in for the patient backend's ED record and device calls, part of StandInBackend (which
// routes them here for a signed-in account): the monitoring records that the app uploads, kept per
// account in memory with their samples; the list of records that start at or after a time; the
// samples of the record that starts at a time; and the serial numbers of the account's device.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

class EdCalls {

    private val gson = Gson()
    private val records = ConcurrentHashMap<Int, MutableList<JsonObject>>()
    private val devices = ConcurrentHashMap<Int, JsonObject>()

    /** The records the account uploaded (s_time, e_time, factors, type, ave_strength, list), oldest first. */
    fun records(uid: Int): List<JsonObject> = records[uid].orEmpty().sortedBy { it.get("s_time").asInt }

    /** The serial numbers (bottom_serial, top_serial) the account uploaded last, or null. */
    fun device(uid: Int): JsonObject? = devices[uid]

    fun answer(call: String, uid: Int, query: String?, body: String): Any? {
        val params = StandInBackend.form(query)
        if ((params["uid"]?.toIntOrNull() ?: uid) != uid) throw StandInBackend.ApiError(403, "只能查看自己的记录")
        val time = params["time"]?.toIntOrNull()
        return when (call) {
            "POST /v1/health/ed_records" -> {
                val uploaded = gson.fromJson(body, JsonArray::class.java) ?: throw StandInBackend.ApiError(400, "缺少记录")
                val list = records.getOrPut(uid) { mutableListOf() }
                uploaded.map { it.asJsonObject }.forEach { record ->
                    if (listOf("s_time", "e_time", "type", "ave_strength").any { record.get(it)?.isJsonPrimitive != true } ||
                        record.get("list")?.isJsonArray != true
                    ) throw StandInBackend.ApiError(400, "记录不完整")
                    synchronized(list) {
                        list.removeAll { it.get("s_time").asInt == record.get("s_time").asInt }
                        list += record
                    }
                }
                null
            }
            "GET /v1/health/ed_records" -> records(uid).filter { it.get("s_time").asInt >= (time ?: 0) }
                .map { record -> JsonObject().apply { listOf("s_time", "e_time", "factors", "type", "ave_strength").forEach { add(it, record.get(it)) } } }
            "GET /v1/health/ed_detail" -> records(uid).firstOrNull { it.get("s_time").asInt == time }?.get("list")
                ?: throw StandInBackend.ApiError(404, "没有这条记录")
            "POST /v1/device/health" -> {
                val serials = gson.fromJson(body, JsonObject::class.java)
                if (serials?.get("bottom_serial")?.asString.isNullOrEmpty()) throw StandInBackend.ApiError(400, "缺少设备序列号")
                devices[uid] = serials
                null
            }
            else -> throw StandInBackend.ApiError(404, "没有这个接口：$call")
        }
    }

    companion object {
        val CALLS = setOf("POST /v1/health/ed_records", "GET /v1/health/ed_records", "GET /v1/health/ed_detail", "POST /v1/device/health")
    }
}
