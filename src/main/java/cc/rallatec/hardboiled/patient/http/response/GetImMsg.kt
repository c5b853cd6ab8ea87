/*
 * Holds one instant message with a plain string body, an integer command, date, sender, receiver
 * and version; the nested classes give text, image, audio and text-plus-images content shapes.
 */
package cc.rallatec.hardboiled.patient.http.response

data class GetImMsg (
    val body: String,
    val cmd: Int,
    val date: Int,
    val receiver: Int,
    val sender: Int,
    val version: Int
) {
    data class BodyText(
        val text: String
    )
    data class BodyImage(
        val url: String,
        val width: Int,
        val height: Int
    )
    data class BodyAudio(
        val url: String,
        val duration: Int
    )
    /**
     * Each image in the list carries its own url, width and height.
     */
    data class BodyTextImage(
        val images: List<BodyImage>,
        val text: String
    )
}
