/*
 * Response telling whether a user follows a given doctor.
 */
package cc.rallatec.hardboiled.patient.http.response

data class GetDoctorIsFollow(
    val did: Int,
    val status: Boolean,
    val uid: String
)
