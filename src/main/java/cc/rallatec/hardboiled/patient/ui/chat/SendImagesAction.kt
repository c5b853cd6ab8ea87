/*
 * Deferred step that, once invoked with any earlier result, sends a fixed list of images through
 * the view model.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.http.request.SendImImageRequest

internal class SendImagesAction(
    private val viewModel: ChatMessageViewModel,
    private val newList: List<SendImImageRequest.Image>,
    private val isService: Boolean
) : suspend (Any?) -> Unit {
    override suspend fun invoke(value: Any?) {
        // A new mutable copy is passed, so the stored list itself is not handed over.
        viewModel.sendImageMessages(newList.toMutableList(), isService)
    }
}
