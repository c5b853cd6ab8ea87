/*
 * Holds one record with integer start and end fields, factors, type, ave_strength and a list of
 * strength-time pairs.
 */
package cc.rallatec.hardboiled.patient.http.request

data class UploadHealthEdRecordRequest(
    val s_time: Int,
    val e_time: Int,
    val factors: String,
    val type: Int,
    val ave_strength: Int,
    val list: List<InfoItem>
){
    data class InfoItem(
        val strength: Int,
        val time: Int
    )
}
