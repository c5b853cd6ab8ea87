/*
 * Supplies a new DoctorRepository2 on every invocation, usable wherever a zero-argument factory is
 * expected.
 */
package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.repository.DoctorRepository2

internal object DoctorRepositoryProvider : Function0<DoctorRepository2> {
    override fun invoke(): DoctorRepository2 = DoctorRepository2()
}
