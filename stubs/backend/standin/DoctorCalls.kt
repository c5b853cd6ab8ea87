// Stand-in for the patient backend's doctor calls (see StandInBackend.kt, which hands them here):
// search, detail, prices, ratings, follows, the city list and the open-order query. The doctors,
// their cities, prices and ratings come from doctors.json beside this file; follows are kept per
// account. Lists are paged by page (from 0) and size.
package standin

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.util.concurrent.ConcurrentHashMap

class DoctorCalls(private val gson: Gson) {

    private class Rate(val content: String, val date: Long, val phone: String, val score: Int)

    private class Doctor(
        val did: Int, val pid: Int, val name: String, val title: Int, val city: String, val workplace: String,
        val good_at: String, val intro: String, val avatar: String, val one_price: String, val pack_price: String,
        val rates: List<Rate>
    ) {
        /** The fields of a doctor in every answer; scores is the sum of the ratings' scores (0 to 100 each). */
        fun info() = mapOf("did" to did, "pid" to pid, "name" to name, "title" to title, "workplace" to workplace,
            "good_at" to good_at, "intro" to intro, "avatar" to avatar, "scores" to rates.sumOf { it.score }, "count" to rates.size)
    }

    private class Province(val province: String, val cities: List<String>)

    private class Data(val provinces: List<Province>, val doctors: List<Doctor>)

    private val data: Data = gson.fromJson(
        DoctorCalls::class.java.getResource("doctors.json")!!.readText(), Data::class.java
    )

    /** Account uid to the dids it follows, in the order followed. */
    private val follows = ConcurrentHashMap<Int, MutableSet<Int>>()

    /** The answer to one of these calls by the account uid, or null when the call is not one of them. */
    fun answer(call: String, query: String?, body: String, uid: Int): Any? {
        val params = StandInBackend.form(query)
        val followed = follows.getOrPut(uid) { LinkedHashSet() }
        return when (call) {
            "GET /v1/system/cities" -> data.provinces
            "GET /v1/doctor/search" -> {
                val content = params["content"].orEmpty()
                val city = params["city"].orEmpty()
                page(data.doctors.filter {
                    (city.isEmpty() || it.city == city) &&
                        (content.isEmpty() || listOf(it.name, it.workplace, it.good_at).any { text -> content in text })
                }.map { it.info() }, params)
            }
            "GET /v1/doctor/info" -> doctor(params).info()
            "GET /v1/doctor/product" -> doctor(params).let {
                mapOf("did" to it.did, "one_price" to it.one_price, "pack_price" to it.pack_price,
                    "date" to System.currentTimeMillis() / 1000)
            }
            "GET /v1/doctor/is_follow" -> doctor(params).let {
                mapOf("did" to it.did, "uid" to uid.toString(), "status" to (it.did in followed))
            }
            "POST /v1/doctor/follow" -> {
                val request = gson.fromJson(body, JsonObject::class.java)
                val did = doctor(mapOf("did" to request?.get("did")?.asString.orEmpty())).did
                if (request.get("follow")?.asBoolean == true) followed += did else followed -= did
                emptyMap<String, Any>()
            }
            "GET /v1/doctor/followed" -> followed.map { did -> data.doctors.first { it.did == did }.info() }
            "GET /v1/doctor/rates" -> page(doctor(params).rates.sortedByDescending { it.date }, params)
            // No consultation is open with any doctor: an order with no expiry.
            "GET /v1/order/opened" -> doctor(params).let { emptyMap<String, Any>() }
            else -> null
        }
    }

    private fun doctor(params: Map<String, String>): Doctor =
        data.doctors.firstOrNull { it.did.toString() == params["did"] } ?: throw StandInBackend.ApiError(404, "没有这个医生")

    private fun <T> page(items: List<T>, params: Map<String, String>): List<T> {
        val page = params["page"]?.toIntOrNull() ?: 0
        val size = params["size"]?.toIntOrNull() ?: 20
        return items.drop(page * size).take(size)
    }
}
