// The stand-in backend's calls of the mine tab (see StandInBackend.kt): nickname, avatar,
// feedback and the storage keys for ObjectStore.kt, on the accounts' in-memory state, with the
// field names of http/request and http/response.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.CopyOnWriteArrayList

class MineCalls {

    /** A feedback as the backend received it. */
    data class Feedback(val phone: String, val contact: String, val content: String)

    private val gson = Gson()
    private val feedback = CopyOnWriteArrayList<Feedback>()

    /** The store that the app uploads pictures to, with the keys this backend hands out. */
    val store = ObjectStore()

    /** The feedback that this phone's account sent. */
    fun feedback(phone: String): List<Feedback> = feedback.filter { it.phone == phone }

    fun route(call: String, body: String, account: StandInBackend.Account): Any? {
        val request = gson.fromJson(body, JsonObject::class.java)
        fun field(name: String): String? = request?.get(name)?.takeUnless { it.isJsonNull }?.asString
        return when (call) {
            "PUT /v1/user/nickname" -> {
                account.nickname = field("nickname")?.takeIf { it.isNotBlank() } ?: throw StandInBackend.ApiError(400, "缺少昵称")
                null
            }
            "PUT /v1/user/avatar" -> {
                account.avatar = field("url")?.takeIf { it.isNotBlank() } ?: throw StandInBackend.ApiError(400, "缺少头像地址")
                null
            }
            "POST /v1/system/feedback" -> {
                val content = field("content").orEmpty()
                if (content.isBlank() || content.length > 200) throw StandInBackend.ApiError(400, "反馈内容应为 1 到 200 字")
                feedback += Feedback(account.phone, field("contact").orEmpty(), content)
                emptyMap<String, Any>()
            }
            "GET /v1/system/oss_sts" -> store.issueKeys()
            else -> throw StandInBackend.ApiError(404, "没有这个接口：$call")
        }
    }
}
