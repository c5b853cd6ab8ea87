/*
 * Follow-up step that may record a timing value from the earlier result and then posts the text
 * message.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.http.response.SendImText

internal class SendTextAction(
    private val viewModel: ChatMessageViewModel,
    private val content: String,
    private val isService: Boolean
) : suspend (Any?) -> Unit {
    override suspend fun invoke(result: Any?) {
        // Only a SendImText result whose exp is present updates uploadState; any other result
        // skips this chain.
        result.takeIf { it is SendImText }
            ?.let { it as SendImText }
            ?.exp
            ?.toInt()
            ?.let {
                // Scaled by 1000, so an exp of 5 posts 5000L.
                viewModel.uploadState.postValue(it * 1000L)
            }
        // Runs in every case, after any uploadState update.
        viewModel.postTextMessage(content, isService)
    }
}
