/*
 * Turns a failure into a message using DoctorTitles.helper and the health record upload error
 * resource, then posts that message to model.chats.
 */
package cc.rallatec.hardboiled.patient.ui.main

import app.support.DoctorTitles
import cc.rallatec.hardboiled.patient.StringResources

internal suspend fun HealthRecordUploadErrorHandler(model: MainViewModel, e: Throwable) {
    model.chats.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_health_ed_record_upload, e))
}
