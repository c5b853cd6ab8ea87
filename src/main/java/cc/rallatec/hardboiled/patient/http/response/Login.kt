/*
 * uid and token are required, while phone, nickname and avatar may be null.
 */
package cc.rallatec.hardboiled.patient.http.response

data class Login(
    val uid: Int,
    val token: String,

    val phone: String?,
    val nickname: String?,
    val avatar: String?
)
