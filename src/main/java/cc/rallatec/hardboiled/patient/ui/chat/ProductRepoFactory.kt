/*
 * Creates a new DoctorRepository on every call, as a no-argument function.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.repository.DoctorRepository

object ProductRepoFactory : () -> DoctorRepository {

    override fun invoke(): DoctorRepository = DoctorRepository()

}
