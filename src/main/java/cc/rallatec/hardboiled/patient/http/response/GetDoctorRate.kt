/*
 * One rating of a doctor: comment text, score, date and phone.
 */
package cc.rallatec.hardboiled.patient.http.response

data class GetDoctorRate(
    val content: String,
    val date: Long,
    val phone: String,
    val score: Int
)
