/*
 * Holds the single url string for a log upload request.
 */
package cc.rallatec.hardboiled.patient.http.request

data class UploadLogsRequest(
    val url: String
)
