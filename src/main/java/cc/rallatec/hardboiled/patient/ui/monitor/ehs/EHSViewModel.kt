/*
 * Loads the EHS record for a uid and exposes it to the screen as LiveData, together with loading
 * and error state. fetchEhs sets loading and runs the repository flow on IO. It turns any failure
 * or null result into an error message and clears loading when the flow ends, whether it succeeds
 * or fails.
 */
package cc.rallatec.hardboiled.patient.ui.monitor.ehs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.support.DoctorTitles
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.http.response.GetHealthEhs
import cc.rallatec.hardboiled.patient.repository.PatientRepository2
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class EHSViewModel : BaseViewModel() {

    private val repository: PatientRepository2 by lazy {
        PatientRepository2()
    }

    val loading = MutableLiveData(false)
    val errorMessage: MutableLiveData<String> = MutableLiveData()

    val ehsData = MutableLiveData<GetHealthEhs?>()

    fun fetchEhs(uid: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            loading.postValue(true)
            // flowOn moves only the upstream repository work to IO. catch consumes upstream
            // exceptions, so onCompletion then sees a normal end and loading is always reset.
            repository.fetchByUid(uid).flowOn(Dispatchers.IO).catch {
                    errorMessage.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_health_ehs_get, it))
                }.onCompletion {
                    loading.postValue(false)
                }.collect {
                    // A null result posts the generic error and leaves the previous ehsData
                    // untouched.
                    if (it != null) {
                        ehsData.postValue(it)
                    } else {
                        errorMessage.postValue(StringUtils.getString(StringResources.error_health_ehs_get))
                    }
                }

        }
    }
}
