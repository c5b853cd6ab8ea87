/*
 * Coroutine step that uploads local image paths through the view model and returns the upload
 * result to the next step.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import kotlinx.coroutines.CoroutineScope

internal class UploadLocalImagesAction(
    private val viewModel: ChatMessageViewModel,
    private val localList: List<String>
) : suspend (CoroutineScope) -> Any? {
    override suspend fun invoke(scope: CoroutineScope): Any? {
        // pageIndex is read when the step runs, not when the action is built.
        val idx = viewModel.pageIndex
        return ChatMessageViewModel.uploadFilesOf(viewModel, localList, idx)
    }
}
