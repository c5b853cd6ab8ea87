/*
 * Copies a GetDoctorInfo response field by field into a Doctor entity, then stores it through the
 * model's doctorRepo.
 */
package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.http.response.GetDoctorInfo
import cc.rallatec.hardboiled.patient.room.entity.Doctor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun DoctorInfoMappingJob(model: MainViewModel, info: GetDoctorInfo) {
    val doctor = Doctor(info.did, info.avatar, info.name, info.title, info.workplace, info.good_at, info.intro, info.scores, info.count, info.pid)
    // The insert runs on the IO dispatcher, and the caller resumes only after it has completed.
    withContext(Dispatchers.IO) {
        model.doctorRepo.insertDoctors(doctor)
    }
}
