/*
 * Factory function that builds a new PatientRepository3 on every call.
 */
package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.repository.PatientRepository3

internal object RepositoryFactory : Function0<PatientRepository3> {
    override fun invoke(): PatientRepository3 {
        return PatientRepository3()
    }
}
