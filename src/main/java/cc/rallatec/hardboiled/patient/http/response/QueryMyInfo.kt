/*
 * Holds a required uid string plus nullable phone, nickname and avatar fields.
 */
package cc.rallatec.hardboiled.patient.http.response

data class QueryMyInfo(
        val uid: String,
        val phone: String?,
        val nickname: String?,
        val avatar: String?
)
