/*
 * Creates a new DoctorRepository2 on every call, as a no-argument function.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.repository.DoctorRepository2

object DoctorDaoFactory : () -> DoctorRepository2 {

    override fun invoke(): DoctorRepository2 = DoctorRepository2()

}
