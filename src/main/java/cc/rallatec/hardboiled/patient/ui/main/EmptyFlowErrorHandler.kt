/*
 * Suspending flow error callback that ignores its collector and its cause.
 */
package cc.rallatec.hardboiled.patient.ui.main

import kotlinx.coroutines.flow.FlowCollector

internal class EmptyFlowErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable): Unit {
    }
}
