/*
 * Suspending flow error callback that returns Unit without using the collector or the cause.
 */
package cc.rallatec.hardboiled.patient.ui.main

import kotlinx.coroutines.flow.FlowCollector

internal class NoOpFlowErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable): Unit {
    }
}
