/*
 * Two-Long callback whose invoke passes both values to accept, which does nothing with them.
 */
package cc.rallatec.hardboiled.patient.ui.main

internal object NoOpLongConsumer : Function2<Long, Long, Unit> {
    fun accept(t: Long, t2: Long) {
    }

    override fun invoke(p1: Long, p2: Long) {
        accept(p1, p2)
    }
}
