/*
 * Flow completion callback that clears the view model's loading flag.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import kotlinx.coroutines.flow.FlowCollector

internal class ResetLoadingOnComplete(
    private val viewModel: ChatMessageViewModel
) : suspend (FlowCollector<*>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable?) {
        // The cause is ignored, so loading ends after both normal completion and errors.
        viewModel.loading.postValue(false)
    }
}
