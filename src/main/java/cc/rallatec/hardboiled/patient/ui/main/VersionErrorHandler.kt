/*
 * Turns a failure into a message using DoctorTitles.helper and the new-version error resource,
 * then posts that message to model.chats.
 */
package cc.rallatec.hardboiled.patient.ui.main

import app.support.DoctorTitles
import cc.rallatec.hardboiled.patient.StringResources

internal suspend fun VersionErrorHandler(model: MainViewModel, e: Throwable) {
    model.chats.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_system_new_version_get, e))
}
