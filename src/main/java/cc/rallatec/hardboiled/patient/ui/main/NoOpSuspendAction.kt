/*
 * Suspending callback that takes any update, null included, and does nothing.
 */
package cc.rallatec.hardboiled.patient.ui.main

internal class NoOpSuspendAction {
    suspend operator fun invoke(update: Any?): Unit {
    }
}
