/*
 * Returns every Ed from the model's edRecordRepo, passing the list through unchanged.
 */
package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.room.entity.Ed

internal suspend fun LoadRecordsJob(model: MainViewModel): List<Ed> {
    return model.edRecordRepo.getAllEds()
}
