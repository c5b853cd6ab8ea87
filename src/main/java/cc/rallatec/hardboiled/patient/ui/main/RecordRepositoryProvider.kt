/*
 * Supplies a new EdRepository on every invocation, usable as a zero-argument factory.
 */
package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.repository.EdRepository

internal object RecordRepositoryProvider : Function0<EdRepository> {
    override fun invoke(): EdRepository = EdRepository()
}
