/*
 * Suspending callback that returns the view model's patient repository fetchResult and ignores the
 * given coroutine scope.
 */
package cc.rallatec.hardboiled.patient.ui.main

import kotlinx.coroutines.CoroutineScope

internal class FetchDoctorInfoCoroutine(private val viewModel: MainViewModel) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) = viewModel.patientRepository.fetchResult()
}
