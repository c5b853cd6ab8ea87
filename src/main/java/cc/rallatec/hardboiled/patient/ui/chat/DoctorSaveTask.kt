/*
 * Inserts one Doctor through the repository returned by the model's userRepositoryOf.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.room.entity.Doctor

class DoctorSaveTask(private val model: ChatMessageViewModel, private val item: Doctor) {

    suspend fun save() {
        model.userRepositoryOf().insertDoctors(item)
    }

}
