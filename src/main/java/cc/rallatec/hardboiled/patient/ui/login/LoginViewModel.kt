/*
 * Drives a phone-number login screen. sendCode, login and fetchMyInfo each launch a coroutine in
 * viewModelScope that runs a repository flow on the IO dispatcher and reports back through
 * LiveData fields. Failures are posted to error, loading is cleared when each flow completes, and
 * results land in codeSent, loginResult or infoLoaded. The expected order is sendCode, then login,
 * then fetchMyInfo. A failed or empty profile fetch calls logout, which resets UserSession.
 */
package cc.rallatec.hardboiled.patient.ui.login

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.http.response.Login
import cc.rallatec.hardboiled.patient.repository.PatientRepository
import cc.rallatec.hardboiled.patient.repository.UserRepository
import com.blankj.utilcode.util.StringUtils
import com.rallatec.ble.protocol.BleService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch
import app.support.DoctorTitles
import app.support.UserSession
import app.logging.AppLogger

class LoginViewModel : BaseViewModel() {
    /**
     * The UserRepository is built on the first access to repository and reused afterwards.
     */
    private val repositoryLazy = lazy { UserRepository() }
    private val repository get() = repositoryLazy.value

    private val otherRepositoryLazy = lazy { PatientRepository() }

    val loading = MutableLiveData(false)
    val error = MutableLiveData<String>()
    val codeSent = MutableLiveData(false)

    val loginResult = MutableLiveData<Login>()

    val infoLoaded = MutableLiveData(false)

    /**
     * Clears the session's login flag, uid and token, drops the logger's file name prefix and
     * passes null to BleService.bind.
     */
    fun logout() {
        UserSession.helper.apply {
            isLoggedIn = false
            uid = 0
            token = ""
        }
        AppLogger.fileNamePrefix = null
        BleService.bind(null)
    }

    fun sendCode(phone: String) {
        viewModelScope.launch(Dispatchers.Main) {
            repository.sendVerificationCode(phone)
                .flowOn(Dispatchers.IO)
                .catch {
                    // The catch block emits nothing, so codeSent stays unchanged when sending the
                    // code fails.
                    error.postValue(
                        DoctorTitles.helper.getErrorMessage(StringResources.error_user_code_get, it)
                    )
                }
                .onCompletion {
                    // onCompletion runs after a normal finish and after catch alike, so loading is
                    // cleared on both paths.
                    loading.postValue(false)
                }
                .collectLatest {
                    codeSent.postValue(true)
                }
        }
    }

    fun login(phone: String, verificationCode: String) {
        viewModelScope.launch(Dispatchers.Main) {
            loading.postValue(true)
            repository.login(phone, verificationCode)
                .flowOn(Dispatchers.IO)
                .catch {
                    error.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_user_login, it))
                }
                .onCompletion { loading.postValue(false) }
                .collectLatest {
                    loginResult.postValue(it)
                }
        }
    }

    fun fetchMyInfo() {
        viewModelScope.launch(Dispatchers.Main) {
            loading.postValue(true)
            // infoLoaded is reset first, so a true value always comes from this fetch and not from
            // an earlier one.
            infoLoaded.postValue(false)
            repository.fetchPatientList()
                .flowOn(Dispatchers.IO)
                .catch {
                    error.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_user_info, it))
                    // A failed profile fetch also ends the session, so a token without a loaded
                    // profile is not kept.
                    logout()
                }
                .onCompletion {
                    loading.postValue(false)
                }
                .collectLatest {
                    // A null result is treated like a failure, with the same message and the same
                    // logout.
                    if (it == null) {
                        error.postValue(StringUtils.getString(StringResources.error_user_info))
                        logout()
                    } else {
                        UserSession.helper.apply {
                            // Missing profile fields are stored as empty strings rather than null.
                            phone = it.phone ?: ""
                            nickname = it.nickname ?: ""
                            avatar = it.avatar ?: ""
                        }
                        infoLoaded.postValue(true)
                    }
                }
        }
    }
}
