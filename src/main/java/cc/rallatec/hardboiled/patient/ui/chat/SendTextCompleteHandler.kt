/*
 * Flow completion callback that clears the loading flag once sending text ends, with or without an
 * error.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import kotlinx.coroutines.flow.FlowCollector

internal class SendTextCompleteHandler(
    private val viewModel: ChatMessageViewModel
) : suspend (FlowCollector<*>, Throwable?) -> Unit {
    override suspend fun invoke(collector: FlowCollector<*>, cause: Throwable?) {
        viewModel.loading.postValue(false)
    }
}
