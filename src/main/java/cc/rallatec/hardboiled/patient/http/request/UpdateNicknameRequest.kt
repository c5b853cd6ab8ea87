/*
 * Holds the single nickname string for a nickname update request.
 */
package cc.rallatec.hardboiled.patient.http.request

data class UpdateNicknameRequest(
    val nickname: String
)
