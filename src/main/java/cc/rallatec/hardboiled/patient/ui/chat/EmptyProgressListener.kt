/*
 * Progress callback that takes two Long values and ignores both.
 */
package cc.rallatec.hardboiled.patient.ui.chat

internal object EmptyProgressListener : (Long, Long) -> Unit {
    override fun invoke(p1: Long, p2: Long) {
    }
}
