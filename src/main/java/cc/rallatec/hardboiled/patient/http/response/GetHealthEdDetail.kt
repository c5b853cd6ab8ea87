/*
 * Detail response holding two integer readings, strength and time.
 */
package cc.rallatec.hardboiled.patient.http.response

data class GetHealthEdDetail(
    val strength: Int,
    val time: Int
)
