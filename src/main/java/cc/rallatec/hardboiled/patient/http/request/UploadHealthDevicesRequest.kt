/*
 * Pairs the bottom_serial and top_serial strings in one request object.
 */
package cc.rallatec.hardboiled.patient.http.request

data class UploadHealthDevicesRequest(
    val bottom_serial: String,
    val top_serial: String,
)
