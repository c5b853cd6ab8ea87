/*
 * Holds integer s_time, e_time, type and ave_strength, while factors may be null.
 */
package cc.rallatec.hardboiled.patient.http.response

data class QueryHealthEdRecord(
    val e_time: Int,
    val s_time: Int,
    val factors: String?,
    val type: Int,
    val ave_strength: Int
)
