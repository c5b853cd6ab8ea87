/*
 * Hands the given Ed list straight to the model's bridgeSendChats call and suspends until it
 * returns.
 */
package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.room.entity.Ed

internal suspend fun ApplyUpdateListJob(model: MainViewModel, updateList: List<Ed>) {
    model.bridgeSendChats(updateList)
}
