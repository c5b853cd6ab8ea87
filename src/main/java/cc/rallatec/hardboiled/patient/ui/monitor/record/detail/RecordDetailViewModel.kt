/*
 * Fetches an Ed record's strength samples from a remote range query, stores them locally and
 * builds chart data from the stored copy. fetchDetails turns each returned sample into a
 * five-second EdInfo row and hands the rows to launchSave. launchSave marks the Ed synced, writes
 * the Ed and its rows on the IO dispatcher, then calls loadEdDetail. loadEdDetail reads the record
 * back, sorts its rows and publishes them through selectedEd and chartPoints. Failures are posted
 * to errors.
 */
package cc.rallatec.hardboiled.patient.ui.monitor.record.detail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.support.DoctorTitles
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.bean.RecordDetailsChart
import cc.rallatec.hardboiled.patient.repository.EdRepository
import cc.rallatec.hardboiled.patient.repository.PatientRepository2
import cc.rallatec.hardboiled.patient.room.entity.Ed
import cc.rallatec.hardboiled.patient.room.entity.EdInfo
import cc.rallatec.hardboiled.patient.room.entity.EdWithInfo
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class RecordDetailViewModel : BaseViewModel() {

    private val detailRepository by lazy { PatientRepository2() }

    private val edRepository by lazy { EdRepository() }

    /**
     * Stays null until a load finishes, and is set back to null when the repository finds no
     * record for the id.
     */
    val selectedEd = MutableStateFlow<EdWithInfo?>(null)

    val chartPoints = MutableStateFlow<List<RecordDetailsChart>>(mutableListOf())

    val errors = MutableLiveData<String>()

    fun loadEdDetail(edId: Long) {
        viewModelScope.launch(Dispatchers.IO) {
            val detail = edRepository.getEdById(edId)
            // sortedBy returns a new list, so clearing infoLists afterwards leaves sortedInfos
            // intact. Refilling infoLists puts selectedEd's rows in ascending startTime order.
            val sortedInfos = detail?.infoLists?.sortedBy { it.startTime }
            detail?.infoLists?.clear()
            sortedInfos?.let { detail?.infoLists?.addAll(it) }

            selectedEd.value = detail

            val chartList = mutableListOf<RecordDetailsChart>()
            sortedInfos?.forEachIndexed { index, info ->
                if (index > 0) {
                    // pad the chart with empty points where samples are not contiguous
                    val seconds = info.startTime - sortedInfos[index - 1].startTime
                    // startTime is in milliseconds, so any gap longer than one 5000 ms sample adds
                    // three zero points. For example, a 7000 ms gap adds three points.
                    if (seconds > 5 * 1000) {
                        chartList.add(RecordDetailsChart(0, ""))
                        chartList.add(RecordDetailsChart(0, ""))
                        chartList.add(RecordDetailsChart(0, ""))
                    }
                    // Despite its name, ms counts whole minutes beyond ten. For a 13-minute gap of
                    // 780000 ms, (780000 - 600000) / 60000 = 3 extra zero points, six in total
                    // with the three above.
                    val ms = (seconds - 10 * 60 * 1000) / (60 * 1000)
                    if (ms > 0) {
                        repeat(ms.toInt()) {
                            chartList.add(RecordDetailsChart(0, ""))
                        }
                    }
                }
                chartList.add(RecordDetailsChart(info.strength, ""))
            }
            chartPoints.value = chartList
        }
    }

    fun fetchDetails(uid: Int, ed: Ed) {
        viewModelScope.launch {
            // The start of the range is sent as whole seconds, truncated to Int.
            detailRepository.fetchRangeByUidTime(
                uid,
                (ed.startTimestamp / 1000).toInt()
            )
                .flowOn(Dispatchers.IO)
                .catch { errors.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_health_ed_detail_get, it)) }
                .onCompletion { }
                .collect {
                    if (it != null) {
                        val edInfo = mutableListOf<EdInfo>()
                        // Each sample's time is in seconds and becomes a millisecond row spanning
                        // 5000 ms.
                        it.forEach { detail ->
                            edInfo.add(
                                EdInfo(
                                    startTime = detail.time * 1000L,
                                    endTime = detail.time * 1000L + 5000,
                                    duration = 5000,
                                    strength = detail.strength,
                                    edCreatorId = ed.id ?: 0
                                )
                            )
                        }
                        // An empty result still stores one zero-strength row, so the Ed is saved
                        // as synced and has at least one row to load.
                        if (edInfo.isEmpty()) {
                            edInfo.add(
                                EdInfo(
                                    startTime = 0,
                                    endTime = 0,
                                    duration = 5000,
                                    strength = 0,
                                    edCreatorId = ed.id ?: 0
                                )
                            )
                        }
                        launchSave(ed, edInfo)
                    } else {
                        // A null result posts an error and nothing is saved.
                        errors.postValue(StringUtils.getString(StringResources.error_health_ed_detail_get))
                    }

                }
        }
    }

    private fun launchSave(ed: Ed, infoList: List<EdInfo>) {
        viewModelScope.launch(Dispatchers.Main) {
            // sync is set on the in-memory Ed before updateEds, so the stored copy is written with
            // it.
            ed.sync = true
            withContext(Dispatchers.IO) {
                edRepository.updateEds(ed)
                edRepository.insertEdInfos(*infoList.toTypedArray())
            }
            // Runs only after both writes have finished. A null id falls back to 0.
            loadEdDetail(ed.id ?: 0)
        }
    }

}
