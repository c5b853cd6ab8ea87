/*
 * Mirrors GetImMsg, but an is_self flag replaces the sender and receiver ids.
 */
package cc.rallatec.hardboiled.patient.http.response

data class GetImOrderMsg (
    val body: String,
    val cmd: Int,
    val date: Int,
    val is_self: Boolean,
    val version: Int
)
