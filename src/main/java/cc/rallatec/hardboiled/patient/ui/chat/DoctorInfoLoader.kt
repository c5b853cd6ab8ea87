/*
 * Builds a Doctor entity from a doctor-info response, stores it on the IO dispatcher, then
 * publishes it on the model.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.http.response.GetDoctorInfo
import cc.rallatec.hardboiled.patient.room.entity.Doctor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DoctorInfoLoader(private val info: GetDoctorInfo, private val model: ChatMessageViewModel) {

    suspend fun load() {
        val doctor = Doctor(
            info.did,
            info.avatar,
            info.name,
            info.title,
            info.workplace,
            info.good_at,
            info.intro,
            info.scores,
            info.count,
            info.pid
        )
        // load suspends until the save finishes, so storing always comes before publishing.
        withContext(Dispatchers.IO) {
            DoctorSaveTask(model, doctor).save()
        }
        // Set directly once withContext has returned to the caller's dispatcher.
        model.doctor.value = doctor
    }

}
