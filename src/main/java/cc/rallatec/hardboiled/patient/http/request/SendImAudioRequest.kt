/*
 * Describes an audio message by receiver id, duration and source url.
 */
package cc.rallatec.hardboiled.patient.http.request

data class SendImAudioRequest(
    val receiver: Int,
    val duration: Int,
    val url: String
)
