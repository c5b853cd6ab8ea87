/*
 * Pairs contact text with feedback content to send as one request.
 */
package cc.rallatec.hardboiled.patient.http.request

data class SendFeedbackRequest(
    val contact: String,
    val content: String
)
