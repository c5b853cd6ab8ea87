/*
 * Carries only the did value needed to activate an order.
 */
package cc.rallatec.hardboiled.patient.http.request

data class SendOrderActivateRequest(
    val did: Int
)
