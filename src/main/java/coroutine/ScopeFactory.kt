/*
 * Every call returns a new, independent scope; its SupervisorJob keeps one failed child from
 * cancelling the rest, and cancelling the scope falls to its owner.
 */
package coroutine

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Scopes for components that outlive a screen (services, push). They run on the main thread, so
 * their work may touch Android objects that need a Looper, such as CountDownTimer.
 */
object ScopeFactory {
    fun create(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
}
