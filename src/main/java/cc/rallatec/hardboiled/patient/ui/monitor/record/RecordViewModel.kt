/*
 * Gives the record screen its data for the current user: a live list of records, a live list
 * limited to the last year, and an on-demand load of one record's details. The lazy repository is
 * created during construction, because the property initializers read it.
 */
package cc.rallatec.hardboiled.patient.ui.monitor.record

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.support.UserSession
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.repository.EdRepository
import cc.rallatec.hardboiled.patient.room.entity.Ed
import cc.rallatec.hardboiled.patient.room.entity.EdInfo
import cc.rallatec.hardboiled.patient.room.entity.EdWithInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class RecordViewModel : BaseViewModel() {

    private val repository: Lazy<EdRepository> = lazy { EdRepository() }

    // Records from the last 365 days
    val yearRecords = repository.value.observeEdRange(
        UserSession.helper.uid, System.currentTimeMillis() - 31536000000L
    )

    /**
     * The user id is read once, when the view model is built.
     */
    val latestRecords = repository.value.observeEdById(UserSession.helper.uid)

    /**
     * Null means nothing is waiting to be opened.
     */
    val detailLiveData = MutableLiveData<EdWithInfo?>(null)
    /**
     * Reads the info rows on the IO dispatcher, then publishes the pair on Main. A record without
     * an id gets an empty info list.
     */
    fun loadDetail(ed: Ed) {
        viewModelScope.launch(Dispatchers.Main) {
            val infoList: MutableList<EdInfo> = ArrayList()
            withContext(Dispatchers.IO) {
                if (ed.id !== null) {
                    infoList.addAll(repository.value.getEdInfo(ed.id!!))
                }
            }
            detailLiveData.value = EdWithInfo(ed, infoList)
        }
    }

}
