/*
 * Message record with body text, command code, sender, receiver and version.
 */
package cc.rallatec.hardboiled.patient.http.response

data class GetImCustomerMsg(
    val body: String,
    val cmd: Int,
    val date: Int,
    val receiver: Int,
    val sender: Int,
    val version: Int
)
