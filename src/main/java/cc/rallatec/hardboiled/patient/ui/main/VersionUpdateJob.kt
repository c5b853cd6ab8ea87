/*
 * Publishes the received NewVersion unchanged to the model's messages through postValue.
 */
package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.http.response.NewVersion

internal suspend fun VersionUpdateJob(model: MainViewModel, version: NewVersion) {
    model.messages.postValue(version)
}
