/*
 * Carries did, text and a nullable list of Image entries, each with a url, width and height.
 */
package cc.rallatec.hardboiled.patient.http.request

data class UploadOrderInquiryRequest(
    val did: Int,
    val images: List<Image>?,
    val text: String
){
    data class Image(
        val url: String,
        val width: Int,
        val height: Int
    )
}
