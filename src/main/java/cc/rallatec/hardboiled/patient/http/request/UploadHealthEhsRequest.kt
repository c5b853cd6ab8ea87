/*
 * Wraps a single integer score in one request object.
 */
package cc.rallatec.hardboiled.patient.http.request

data class UploadHealthEhsRequest(
    val score: Int,
)
