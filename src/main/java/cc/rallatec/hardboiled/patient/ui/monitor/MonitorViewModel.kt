/*
 * Drives a monitor screen: it loads a user's health questionnaire results and profile from
 * repositories, turns the profile into a short risk summary, and talks to a BLE device to download
 * session readings or set the device clock. Results go out through MutableLiveData fields the UI
 * observes, and syncMessage is the one shared channel for error and status text. syncEdData
 * downloads raw readings, analyzes them with EdAnalyzer and hands the result to insertEdWithInfo,
 * which stores it, broadcasts an event and publishes the new row id. All work runs on
 * viewModelScope, so it is cancelled when the view model is cleared.
 */
package cc.rallatec.hardboiled.patient.ui.monitor

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.http.response.GetHealthEhs
import cc.rallatec.hardboiled.patient.http.response.GetHealthIIEF
import cc.rallatec.hardboiled.patient.http.response.QueryUserFile
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.repository.EdRepository
import cc.rallatec.hardboiled.patient.repository.PatientRepository2
import cc.rallatec.hardboiled.patient.repository.UserRepository
import cc.rallatec.hardboiled.patient.room.entity.EdWithInfo
import cc.rallatec.hardboiled.patient.store.BleBeforeRepository

import com.blankj.utilcode.util.StringUtils
import com.blankj.utilcode.util.ToastUtils
import com.rallatec.ble.protocol.BleService
import com.jeremyliao.liveeventbus.LiveEventBus

import app.support.DoctorTitles
import app.support.EdAnalyzer
import app.support.UserSession
import app.support.CountdownFormatter

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class MonitorViewModel : BaseViewModel() {

    private val edRepository by lazy { EdRepository() }

    private val userFileRepository by lazy { UserRepository() }
    private val healthRepository by lazy { PatientRepository2() }

    val syncMessage = MutableLiveData<String>()

    /**
     * The uid is read once, when the view model is created, so a later change of user in
     * UserSession does not re-target this flow; 30 is passed as the count.
     */
    val edFlow = edRepository.observeEdsByCount(UserSession.helper.uid,30)


    val iiefResult = MutableLiveData<GetHealthIIEF>()
    val ehsResult = MutableLiveData<GetHealthEhs>()

    /**
     * Starts with the same text that loadUserFile posts for an incomplete profile.
     */
    val edSummary = MutableLiveData<String>(StringUtils.getString(R.string.monitor_ed_empty))

    /**
     * syncing and syncDone belong to syncEdStatus; syncDone turns true only when the clock sync
     * did not throw.
     */
    val syncing = MutableLiveData<Boolean>()
    val syncDone = MutableLiveData<Boolean>()

    /**
     * syncActive and syncLoading belong to syncEdData; syncLoading turns true only when an
     * analyzed session was handed off for storage.
     */
    val syncActive = MutableLiveData<Boolean>()
    val syncLoading = MutableLiveData<Boolean>()

    /**
     * Null while a save is running, then the id of the stored row, so observers can tell a fresh
     * save from an old one.
     */
    val savedEdId = MutableLiveData<Long?>(null)

    /**
     * Download progress as count/total, e.g. 15 of 60 records gives 0.25; reset to 0 when the
     * download ends.
     */
    val syncProgress = MutableLiveData<Float>(0f)

    /**
     * The parent row must be inserted first because its generated id is written into every info
     * row before those rows are inserted; the other order would leave the info rows unlinked.
     */
    private fun insertEdWithInfo(edWithInfo: EdWithInfo) {
        viewModelScope.launch(Dispatchers.Main) {
            savedEdId.value = null
            val edId = withContext(Dispatchers.IO) {
                // 先插入 ED 数据，赋值给当前用户
                edWithInfo.ed.uid = UserSession.helper.uid
                val edId = edRepository.insertEd(edWithInfo.ed)
                edWithInfo.infoLists.forEach { it.edCreatorId = edId }
                // 插入 EdInfo 数据，关联到刚插入的 ED
                edRepository.insertEdInfos(*edWithInfo.infoLists.toTypedArray())
                edId
            }

            // Posted on Main only after both inserts have returned, so listeners never see a
            // half-stored session.
            LiveEventBus.get<Boolean>("EVENT_NOTIFY_SYNC_ED").post(true)
            savedEdId.value = edId

        }
    }



    /**
     * A profile with no name and no birthday takes its own branch; otherwise the toast shows the
     * name, the formatted birthday and the age label.
     */
    private fun showUserFileToast(user: QueryUserFile) {
        if (user.birthday == 0 && user.name.isEmpty()){
            ToastUtils.showShort("")
        }else{
            // birthday is in seconds; converting to Long before multiplying by 1000 avoids Int
            // overflow, since e.g. 946684800 * 1000 is far above 2147483647.
            ToastUtils.showShort(user.name+ " "+CountdownFormatter.helper.formatDate(user.birthday.toLong()*1000)+StringUtils.getString(R.string.age))
        }
    }



    /**
     * The repository flow runs on IO through flowOn; a thrown error becomes a message via catch,
     * and a null emission is also reported as a failure instead of clearing ehsResult.
     */
    fun loadEhs(uid: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            healthRepository.fetchByUid(uid)
                .flowOn(Dispatchers.IO)
                .catch { error ->
                    syncMessage.postValue(
                        DoctorTitles.helper.getErrorMessage(R.string.error_health_ehs_get, error)
                    )
                }
                .onCompletion {  }
                .collect { ehs ->
                    if (ehs != null) {
                        ehsResult.postValue(ehs)
                    } else {
                        syncMessage.postValue(StringUtils.getString(R.string.error_health_ehs_get))
                    }
                }
        }
    }



    /**
     * Same pattern as loadEhs, but the uid is passed to fetchByTag and results go to iiefResult.
     */
    fun loadIief(uid: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            healthRepository.fetchByTag(uid)
                .flowOn(Dispatchers.IO)
                .catch { error ->
                    syncMessage.postValue(
                        DoctorTitles.helper.getErrorMessage(R.string.error_health_iief_get, error)
                    )
                }
                .onCompletion { }
                .collect { iief ->
                    if (iief != null) {
                        iiefResult.postValue(iief)
                    } else {
                        syncMessage.postValue(StringUtils.getString(R.string.error_health_iief_get))
                    }
                }
        }
    }



    /**
     * Each non-null profile first shows a toast, then refreshes edSummary; a null profile or a
     * thrown error only posts to syncMessage.
     */
    fun loadUserFile(uid: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            userFileRepository.fetchUserById(uid)
                .flowOn(Dispatchers.IO)
                .catch { error ->
                    syncMessage.postValue(
                        DoctorTitles.helper.getErrorMessage(R.string.error_user_file_get, error)
                    )
                }
                .onCompletion {   }
                .collect { user ->
                    if (user != null) {
                        showUserFileToast(user)
                        // Any missing name, birthday, height or weight gives the empty text, even
                        // when risk factors are present.
                        if (user.name.isEmpty() || user.birthday == 0 || user.height <= 0 || user.weight <= 0) {
                            edSummary.postValue(StringUtils.getString(R.string.monitor_ed_empty))
                        } else {
                            // Builds a comma-separated list of labels in a fixed order: disease,
                            // trauma, smoke, drink, medicine. E.g. a non-empty disease and smoke =
                            // 2 give the disease label, a comma, then the smoke label.
                            val sb = StringBuilder()
                            if (user.disease.isNotEmpty()) {
                                if (sb.isNotEmpty()) {
                                    sb.append(",")
                                    sb.append(StringUtils.getString(R.string.monitor_disease))
                                } else {
                                    sb.append(StringUtils.getString(R.string.monitor_disease))
                                }
                            }
                            if (user.trauma.isNotEmpty()) {
                                if (sb.isNotEmpty()) {
                                    sb.append(",")
                                    sb.append(StringUtils.getString(R.string.health_record_operation_history_title))
                                } else {
                                    sb.append(StringUtils.getString(R.string.health_record_operation_history_title))
                                }

                            }
                            // Only values above 1 count, so smoke 0 or 1 adds nothing; drink below
                            // follows the same rule.
                            if (user.smoke > 1) {
                                if (sb.isNotEmpty()) {
                                    sb.append(",")
                                    sb.append(StringUtils.getString(R.string.monitor_smoke))
                                } else {
                                    sb.append(StringUtils.getString(R.string.monitor_smoke))
                                }
                            }
                            if (user.drink > 1) {
                                if (sb.isNotEmpty()) {
                                    sb.append(",")
                                    sb.append(StringUtils.getString(R.string.monitor_drink))
                                } else {
                                    sb.append(StringUtils.getString(R.string.monitor_drink))
                                }
                            }
                            if (user.medicine.isNotEmpty()) {
                                if (sb.isNotEmpty()) {
                                    sb.append(",")
                                    sb.append(StringUtils.getString(R.string.monitor_medicine))
                                } else {
                                    sb.append(StringUtils.getString(R.string.monitor_medicine))
                                }
                            }
                            // A complete profile with no factors gets the no-risk text instead of
                            // an empty string.
                            if (sb.isEmpty()) {
                                edSummary.postValue(StringUtils.getString(R.string.monitor_ed_no_risk))
                            } else {
                                edSummary.postValue(sb.toString())
                            }
                        }

                    } else {
                        syncMessage.postValue(StringUtils.getString(R.string.error_user_file_get))
                    }
                }
        }
    }


    //下载数据
    fun syncEdData(bleService: BleService?) {
        // Runs on Main so flags and progress can be set with value. A failed device-id query is
        // tolerated and leaves the id null; download and analysis share one try, so a failure
        // there skips storage and the serial save. Power-off is attempted in every case, with its
        // own error text, and the flags are reset at the end.
        viewModelScope.launch(Dispatchers.Main) {
            syncLoading.value = false
            syncActive.value = true
            var deviceId: String? = null

            try {
                deviceId = bleService?.queryDeviceId()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            try {
                val beans = bleService?.queryEdData { count: Int, total: Int ->
                    syncProgress.value = count.toFloat() / total.toFloat()
                }
                val info = EdAnalyzer.analyzeSession(beans)

                val time = BleBeforeRepository.getTime(deviceId)
                if (info==null){
                    // A null analysis result is reported as no data rather than as an error.
                    syncMessage.value = StringUtils.getString(R.string.monitor_sync_data_empty)
                }else{
                        // insertEdWithInfo launches its own coroutine, so syncLoading is set
                        // before the insert finishes; savedEdId marks real completion.
                        insertEdWithInfo(info)
                        syncLoading.value = true
                }

                // Reached also when the analysis was empty, as long as nothing above threw.
                deviceId?.let { BleBeforeRepository.setSn(it) }
            } catch (e: Exception) {
                syncMessage.value = StringUtils.getString(R.string.monitor_sync_data_err)
                e.printStackTrace()
            }
            try {
                bleService?.powerOff()
            } catch (e: Exception) {
                syncMessage.value = StringUtils.getString(R.string.monitor_sync_shutDown)
                e.printStackTrace()
            }
            syncProgress.value = 0f
            syncActive.value = false
        }

    }



    //同步信息
    fun syncEdStatus(bleService: BleService?) {
        // Clock sync runs even if the device-id query failed. The serial and time are stored only
        // for a non-empty id, yet syncDone still turns true. With a null service every call is
        // skipped and the sync still counts as done.
        viewModelScope.launch(Dispatchers.Main) {
            syncDone.value = false
            syncing.value = true
            var deviceId: String? = null
            try {
                deviceId = bleService?.queryDeviceId()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            try {
                bleService?.syncDeviceTime()
                if (!deviceId.isNullOrEmpty()){
                    BleBeforeRepository.setSnAndTime(deviceId)
                }

                syncDone.value = true
            } catch (e: Exception) {
                syncMessage.value = StringUtils.getString(R.string.monitor_sync_data_err)
                e.printStackTrace()
            }
            syncing.value = false
        }
    }




}
