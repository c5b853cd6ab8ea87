/*
 * Wraps a single nullable Int field, exp, and carries no other data.
 */
package cc.rallatec.hardboiled.patient.http.response

data class QueryOrderOpened(
        val exp:Int?
)
