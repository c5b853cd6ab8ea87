/*
 * Loads two doctor lists for the patient screens and exposes them as LiveData, along with a shared
 * loading flag and error text. Each load method launches a coroutine in the view model's scope
 * that collects a repository flow, with the upstream running on the IO dispatcher. Errors from the
 * flow and null results both become a message in errorMessage. The end of either flow clears
 * loading.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.my

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.http.response.QueryDoctor
import cc.rallatec.hardboiled.patient.repository.ChatMessageRepository
import cc.rallatec.hardboiled.patient.repository.DoctorRepository
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import app.support.DoctorTitles
import app.support.UserSession

class MyDoctorViewModel : BaseViewModel() {

    private val doctorRepo: DoctorRepository by lazy { DoctorRepository() }
    private val followRepo: ChatMessageRepository by lazy { ChatMessageRepository() }

    /**
     * Built once, when the view model is constructed, from the session uid at that moment. A later
     * change of uid does not rebuild it.
     */
    val follows = followRepo.getLiveMessagesByChat(UserSession.helper.uid)

    val loading = MutableLiveData(false)
    val errorMessage = MutableLiveData<String>()
    val followedDoctors = MutableLiveData<List<QueryDoctor>>()
    val inquiredDoctors = MutableLiveData<List<QueryDoctor>>()


    fun loadFollows() {
        viewModelScope.launch(Dispatchers.Main) {
            doctorRepo.fetchAll()
                .flowOn(Dispatchers.IO)
                .catch {
                    errorMessage.postValue(
                        DoctorTitles.helper.getErrorMessage(
                            StringResources.error_doctor_follow_get,
                            it
                        )
                    )
                }
                .onCompletion {
                    loading.postValue(false)
                }
                .collect {
                    // A null emission counts as a failed fetch and is reported with the plain
                    // resource string instead of an exception-derived message.
                    if (it != null) {
                        followedDoctors.postValue(it)
                    } else {
                        errorMessage.postValue(StringUtils.getString(StringResources.error_doctor_follow_get))
                    }
                }
        }
    }

    fun loadInquiredDoctors() {
        viewModelScope.launch(Dispatchers.Main) {
            // Same pipeline as loadFollows, fed from fetchRates and writing to inquiredDoctors and
            // the inquired-doctors error string.
            doctorRepo.fetchRates()
                .flowOn(Dispatchers.IO)
                .catch {
                    errorMessage.postValue(
                        DoctorTitles.helper.getErrorMessage(
                            StringResources.error_doctor_inquired_get,
                            it
                        )
                    )
                }
                .onCompletion {
                    loading.postValue(false)
                }
                .collect {
                    if (it != null) {
                        inquiredDoctors.postValue(it)
                    } else {
                        errorMessage.postValue(StringUtils.getString(StringResources.error_doctor_inquired_get))
                    }
                }
        }
    }
}
