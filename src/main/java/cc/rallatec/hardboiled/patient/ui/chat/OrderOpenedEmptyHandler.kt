/*
 * Flow handler that ignores its nullable throwable and emits nothing.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import kotlinx.coroutines.flow.FlowCollector

class OrderOpenedEmptyHandler {

    suspend operator fun FlowCollector<*>.invoke(e: Throwable?) {
        // no action needed
    }

}
