/*
 * Pairs message text with the receiver it is addressed to.
 */
package cc.rallatec.hardboiled.patient.http.request

data class SendImTextRequest(
    val text: String,
    val receiver: Int
)
