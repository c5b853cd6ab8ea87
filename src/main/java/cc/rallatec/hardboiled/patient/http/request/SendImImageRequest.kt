/*
 * Groups a list of images, each with url, width and height, for one receiver.
 */
package cc.rallatec.hardboiled.patient.http.request

data class SendImImageRequest(
    val images: List<Image>,
    val receiver: Int
) {
    data class Image(
        val url: String,
        val width: Int,
        val height: Int
    )
}
