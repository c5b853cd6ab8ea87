/*
 * Holds five integer fields, s_1 through s_5, in one request.
 */
package cc.rallatec.hardboiled.patient.http.request

data class UploadHealthIIEFRequest(
    val s_1: Int,
    val s_2: Int,
    val s_3: Int,
    val s_4: Int,
    val s_5: Int
)
