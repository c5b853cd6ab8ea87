/*
 * Suspending flow error callback with an empty body, so it does nothing with the cause.
 */
package cc.rallatec.hardboiled.patient.ui.main

import kotlinx.coroutines.flow.FlowCollector

internal class FlowErrorHandler {
    suspend operator fun invoke(collector: FlowCollector<*>, cause: Throwable): Unit {
    }
}
