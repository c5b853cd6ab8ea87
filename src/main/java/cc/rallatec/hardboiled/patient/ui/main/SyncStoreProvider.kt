/*
 * Supplies a new PatientRepository on every invocation, usable as a zero-argument factory.
 */
package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.repository.PatientRepository

internal object SyncStoreProvider : Function0<PatientRepository> {
    override fun invoke(): PatientRepository = PatientRepository()
}
