/*
 * Wraps a single non-null Boolean, usable, with no other fields.
 */
package cc.rallatec.hardboiled.patient.http.response

data class QueryOrderUsable(
        val usable:Boolean
)
