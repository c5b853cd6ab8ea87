/*
 * Carries only message text; unlike SendImTextRequest, it names no receiver.
 */
package cc.rallatec.hardboiled.patient.http.request

data class SendImCustomerTextRequest(
    val text: String
)
