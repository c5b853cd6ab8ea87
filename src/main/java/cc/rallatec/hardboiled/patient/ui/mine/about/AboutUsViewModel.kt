/*
 * Runs the log-off request and reports its progress through three LiveData fields that the about
 * screen observes. logOff collects the repository flow on IO and posts an error message on
 * failure. It clears the loading flag on completion. For each emitted value it clears the session
 * token, login flag and uid, nulls the logger prefix, calls BleService.bind with null and posts
 * true.
 */
package cc.rallatec.hardboiled.patient.ui.mine.about

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.support.DoctorTitles
import app.support.UserSession
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.repository.UserRepository
import com.rallatec.ble.protocol.BleService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import app.logging.AppLogger

class AboutUsViewModel : BaseViewModel() {
    private val repository by lazy { UserRepository() }

    val loadingLiveData = MutableLiveData(false)
    val errorLiveData = MutableLiveData<String?>()
    val logOffLiveData = MutableLiveData(false)

    fun logOff() {
        viewModelScope.launch(Dispatchers.Main) {
            loadingLiveData.postValue(true)
            // Reset first, so a true left over from an earlier call is not delivered to a new
            // observer.
            logOffLiveData.postValue(false)
            repository.fetchCurrentUser().flowOn(Dispatchers.IO)
                .catch {
                    // catch ends the flow before collectLatest, so on failure the session stays as
                    // it was.
                    errorLiveData.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_system_feedback_send, it))
                }.onCompletion {
                    // Runs after both success and failure.
                    loadingLiveData.postValue(false)
                }.collectLatest {
                    UserSession.helper.token = ""
                    UserSession.helper.isLoggedIn = false
                    UserSession.helper.uid = 0
                    AppLogger.fileNamePrefix = null
                    BleService.bind(null)
                    logOffLiveData.postValue(true)
                }
        }
    }
}
