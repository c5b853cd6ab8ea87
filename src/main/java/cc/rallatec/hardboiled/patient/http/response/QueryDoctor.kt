/*
 * Holds doctor profile fields; did is an Int while pid is a String, and title is an Int.
 */
package cc.rallatec.hardboiled.patient.http.response

data class QueryDoctor (
    val avatar: String,
    val count: Int,
    val did: Int,
    val good_at: String,
    val intro: String,
    val name: String,
    val pid: String,
    val scores: Int,
    val title: Int,
    val workplace: String
)
