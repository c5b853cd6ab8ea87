// Stand-in for the patient backend's ED record calls (see StandInBackend.kt, which hands them
// here): the monitoring records each account uploads, kept in memory with their samples, and the
// records since a time (seconds), as the main screen fetches the last 30 days.
package standin

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class EdRecordCalls {

    private val gson = Gson()
    private val records = ConcurrentHashMap<Int, MutableList<JsonObject>>()

    /** The account's records, {s_time, e_time, factors, type, ave_strength, list}, oldest upload first. */
    fun records(uid: Int): MutableList<JsonObject> = records.getOrPut(uid) { CopyOnWriteArrayList() }

    fun answer(call: String, uid: Int, query: String?, body: String): Any? {
        val params = query.orEmpty().split("&").filter { "=" in it }
            .associate { it.substringBefore("=") to URLDecoder.decode(it.substringAfter("="), "UTF-8") }
        return when (call) {
            "GET /v1/health/ed_records" -> {
                if ((params["uid"]?.toIntOrNull() ?: uid) != uid) throw StandInBackend.ApiError(403, "只能查看自己的记录")
                val since = params["time"]?.toLongOrNull() ?: 0
                records(uid).filter { it.get("s_time").asLong >= since }.map { record ->
                    JsonObject().apply { listOf("s_time", "e_time", "factors", "type", "ave_strength").forEach { add(it, record.get(it)) } }
                }
            }
            "POST /v1/health/ed_records" -> {
                val uploaded = gson.fromJson(body, JsonArray::class.java) ?: throw StandInBackend.ApiError(400, "没有记录")
                uploaded.forEach { records(uid) += it.asJsonObject }
                null
            }
            else -> null
        }
    }

    companion object {
        val CALLS = setOf("GET /v1/health/ed_records", "POST /v1/health/ed_records")
    }
}
