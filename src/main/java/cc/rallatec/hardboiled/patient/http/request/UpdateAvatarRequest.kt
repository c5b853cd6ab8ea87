/*
 * Holds the single url string for an avatar update request.
 */
package cc.rallatec.hardboiled.patient.http.request

data class UpdateAvatarRequest(
    val url: String
)
