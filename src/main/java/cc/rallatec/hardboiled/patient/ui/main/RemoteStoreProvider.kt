/*
 * Supplies a new PatientRepository2 on every invocation, usable wherever a zero-argument factory
 * is expected.
 */
package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.repository.PatientRepository2

internal object RemoteStoreProvider : Function0<PatientRepository2> {
    override fun invoke(): PatientRepository2 = PatientRepository2()
}
