/*
 * Validates a fetched doctor against the current doctor id before refreshing it through
 * updateDoctorInfo.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.http.response.GetDoctorInfo
import cc.rallatec.hardboiled.patient.room.entity.Doctor
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun ChatMessageViewModel.checkDoctor(
    doctorIdState: MutableStateFlow<Int>,
    getDoctor: MutableStateFlow<Doctor?>,
    doctor: GetDoctorInfo?
) {
    // Example: with a current id of 12 and a response did of 15, getDoctor is cleared.
    if (doctor == null || doctorIdState.value != doctor.did) {
        getDoctor.value = null//如果医生信息错误，直接移除
    } else {
        updateDoctorInfo(doctor)
    }
}
