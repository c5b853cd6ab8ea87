/*
 * Response entry describing one doctor: did is numeric, while count, pid and scores come as
 * strings.
 */
package cc.rallatec.hardboiled.patient.http.response

data class GetDoctorFollowed(
    val avatar: String,
    val count: String,
    val did: Int,
    val good_at: String,
    val intro: String,
    val name: String,
    val pid: String,
    val scores: String,
    val title: String,
    val workplace: String
)
