/*
 * Pairs a brand string with a reg_id string in one request.
 */
package cc.rallatec.hardboiled.patient.http.request

data class UploadPushDevicesRequest(
    val brand: String,
    val reg_id: String
)
