/*
 * Supplies a new DoctorRepository on every invocation, usable as a zero-argument factory.
 */
package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.repository.DoctorRepository

internal object PreferenceStoreProvider : Function0<DoctorRepository> {
    override fun invoke(): DoctorRepository = DoctorRepository()
}
