package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.room.entity.Ed
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class SyncRecordsCoroutine(
    private val recordList: List<Ed>,
    private val viewModel: MainViewModel,
) {
    /**
     * Flags each record as synced in memory first, then stores them so on the IO dispatcher.
     */
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        for (record in recordList) {
            record.sync = true
        }
        // The update runs off the caller's dispatcher; an empty list passes an empty array.
        withContext(Dispatchers.IO) {
            viewModel.edRecordRepo.updateEds(*recordList.toTypedArray())
        }
    }
}
