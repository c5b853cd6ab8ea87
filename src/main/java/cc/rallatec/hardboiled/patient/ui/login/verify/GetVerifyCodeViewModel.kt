/*
 * Sends a verification code for a phone number and reports progress through LiveData.
 * sendVerifyCode raises loading, collects the repository flow on IO, posts an error message on
 * failure, marks codeSent on success, and lowers loading when the flow ends.
 */
package cc.rallatec.hardboiled.patient.ui.login.verify

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.repository.UserRepository
import app.support.DoctorTitles
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class GetVerifyCodeViewModel : BaseViewModel() {

    private val repository by lazy { UserRepository() }
    val error = MutableLiveData<String>(); val loading = MutableLiveData(false)
    val codeSent = MutableLiveData(false)
    /**
     * sendVerifyCode takes the number as an argument and never writes this field.
     */
    val phone = MutableLiveData("")
    fun sendVerifyCode(phone : String){
        viewModelScope.launch(Dispatchers.Main) {
            loading.postValue(true)
            // Request runs on IO; errors are mapped to a readable message
            repository.sendVerificationCode(phone)
                    .flowOn(Dispatchers.IO)
                    .catch {
                        // After a caught failure, codeSent stays unchanged.
                        error.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_user_code_get, it))
                    }.onCompletion {
                        // This runs after success or failure, so loading is cleared in both cases.
                        loading.postValue(false)
                    }.collect {
                        codeSent.postValue(true)
                    }
        }
    }


}
