// Stand-in for the patient backend's health calls, part of StandInBackend (which routes them here
// for a signed-in account): the user's health file and the EHS and IIEF-5 scores, kept per account
// in memory. A saved file is what the next load returns (an empty name means no file yet); an
// uploaded score is dated now and is the latest one returned.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

class HealthCalls {

    private val gson = Gson()
    private val files = ConcurrentHashMap<Int, JsonObject>()
    private val ehs = ConcurrentHashMap<Int, MutableList<JsonObject>>()
    private val iief = ConcurrentHashMap<Int, MutableList<JsonObject>>()

    /** The health file the account saved last, or null. */
    fun file(uid: Int): JsonObject? = files[uid]

    /** The EHS scores the account uploaded, oldest first. */
    fun ehsScores(uid: Int): List<JsonObject> = ehs[uid].orEmpty()

    /** The IIEF-5 answers the account uploaded, oldest first. */
    fun iiefScores(uid: Int): List<JsonObject> = iief[uid].orEmpty()

    fun answer(call: String, uid: Int, query: String?, body: String): Any? {
        val asked = query.orEmpty().split("&").filter { it.startsWith("uid=") }
            .map { URLDecoder.decode(it.substringAfter("="), "UTF-8").toIntOrNull() }.firstOrNull() ?: uid
        if (asked != uid) throw StandInBackend.ApiError(403, "只能查看自己的档案")
        val now = (System.currentTimeMillis() / 1000).toInt()
        val request = if (call.startsWith("POST")) gson.fromJson(body, JsonObject::class.java) ?: JsonObject() else JsonObject()
        return when (call) {
            "GET /v1/user/file" -> files[uid] ?: JsonObject().apply {
                FILE_NUMBERS.forEach { addProperty(it, 0) }
                FILE_TEXTS.forEach { addProperty(it, "") }
                addProperty("uid", uid)
                addProperty("date", 0)
            }
            "POST /v1/user/file" -> {
                if (request.get("name")?.asString.isNullOrBlank()) throw StandInBackend.ApiError(400, "缺少姓名")
                files[uid] = JsonObject().apply {
                    FILE_NUMBERS.forEach { addProperty(it, request.get(it)?.asInt ?: 0) }
                    FILE_TEXTS.forEach { addProperty(it, request.get(it)?.asString ?: "") }
                    addProperty("uid", uid)
                    addProperty("date", now)
                }
                null
            }
            // No score yet: -1 for the EHS grade, 0 for the IIEF-5 answers, as the score pages read them.
            "GET /v1/health/ehs" -> ehs[uid]?.last() ?: mapOf("date" to 0, "score" to -1)
            "GET /v1/health/iief" -> iief[uid]?.last() ?: mapOf("date" to 0) + IIEF_ANSWERS.associateWith { 0 }
            "POST /v1/health/ehs" -> {
                val score = request.get("score")?.asInt
                if (score == null || score !in 1..4) throw StandInBackend.ApiError(400, "EHS 评分应为 1 到 4")
                ehs.getOrPut(uid) { mutableListOf() } += JsonObject().apply { addProperty("date", now); addProperty("score", score) }
                null
            }
            "POST /v1/health/iief" -> {
                val answers = IIEF_ANSWERS.map { request.get(it)?.asInt }
                if (answers.any { it == null || it !in 1..6 }) throw StandInBackend.ApiError(400, "IIEF-5 每题应为 1 到 6 分")
                iief.getOrPut(uid) { mutableListOf() } += JsonObject().apply {
                    addProperty("date", now)
                    IIEF_ANSWERS.forEachIndexed { i, name -> addProperty(name, answers[i]) }
                }
                null
            }
            else -> throw StandInBackend.ApiError(404, "没有这个接口：$call")
        }
    }

    companion object {
        val CALLS = setOf("GET /v1/user/file", "POST /v1/user/file", "GET /v1/health/ehs", "POST /v1/health/ehs",
            "GET /v1/health/iief", "POST /v1/health/iief")
        private val FILE_NUMBERS = listOf("bear", "birthday", "drink", "height", "married", "morning_wood",
            "sexual_life", "smoke", "start_time", "weight", "wood_status")
        private val FILE_TEXTS = listOf("disease", "medicine", "name", "trauma")
        private val IIEF_ANSWERS = listOf("s_1", "s_2", "s_3", "s_4", "s_5")
    }
}
