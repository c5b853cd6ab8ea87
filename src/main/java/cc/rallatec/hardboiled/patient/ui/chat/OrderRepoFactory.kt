/*
 * Creates a new PatientRepository on every call, as a no-argument function.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.repository.PatientRepository

object OrderRepoFactory : () -> PatientRepository {

    override fun invoke(): PatientRepository = PatientRepository()

}
