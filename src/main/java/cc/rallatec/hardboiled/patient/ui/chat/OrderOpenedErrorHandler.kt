package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.StringResources
import kotlinx.coroutines.flow.FlowCollector
import util.ErrorMessages

class OrderOpenedErrorHandler(private val model: ChatMessageViewModel) {

    suspend operator fun FlowCollector<*>.invoke(e: Throwable) {
        model.toast.postValue(ErrorMessages.format(StringResources.error_order_opened_query, e))
    }

}
