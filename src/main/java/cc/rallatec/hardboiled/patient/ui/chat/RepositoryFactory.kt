/*
 * Factory function that builds a new PatientRepository3 each time it is invoked.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.repository.PatientRepository3

internal object RepositoryFactory : () -> PatientRepository3 {
    override fun invoke(): PatientRepository3 = PatientRepository3()
}
