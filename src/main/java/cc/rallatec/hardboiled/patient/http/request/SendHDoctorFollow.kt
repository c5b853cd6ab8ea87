/*
 * Carries a did and a boolean flag that chooses between following and unfollowing.
 */
package cc.rallatec.hardboiled.patient.http.request

data class SendHDoctorFollow(
    val did: Int,
    /**
     * true为关注，false为取关
     */
    val follow: Boolean
)
