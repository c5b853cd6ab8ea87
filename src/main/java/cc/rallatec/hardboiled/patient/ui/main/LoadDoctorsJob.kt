/*
 * Waits for the given time, then collects either settings or user info from the model's userRepo
 * and passes each non-null value to bridgeUpdateReadStatus.
 */
package cc.rallatec.hardboiled.patient.ui.main

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

suspend fun LoadDoctorsJob(model: MainViewModel, isService: Boolean, timeMillis: Long) {
    withContext(Dispatchers.IO) {
        delay(timeMillis)
    }
    // When isService is false the settings flow is read, otherwise the user info flow; both are
    // then collected the same way.
    val value = if (!isService) model.userRepo.fetchSettings() else model.userRepo.fetchUserInfo()
    // The upstream runs on IO, and the empty catch swallows any upstream error, so the flow simply
    // ends instead of throwing.
    value.flowOn(Dispatchers.IO).catch {
    }.collectLatest {
        // With collectLatest, a newer value cancels the handler still running for the previous
        // one; null values are skipped.
        it?.let { model.bridgeUpdateReadStatus(isService, it) }
    }
}
