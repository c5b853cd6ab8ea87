/*
 * Flow error callback that shows a toast for a failed text send.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import app.support.DoctorTitles
import cc.rallatec.hardboiled.patient.StringResources
import kotlinx.coroutines.flow.FlowCollector

internal class SendTextErrorHandler(
    private val viewModel: ChatMessageViewModel
) : suspend (FlowCollector<*>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable) {
        // The helper receives the send-failure string resource and the thrown cause, and its
        // result becomes the toast text.
        viewModel.toast.postValue(
            DoctorTitles.helper.getErrorMessage(
                StringResources.error_im_text_send,
                cause
            )
        )
    }
}
