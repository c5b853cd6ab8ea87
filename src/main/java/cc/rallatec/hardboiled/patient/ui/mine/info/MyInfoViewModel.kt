/*
 * Backs a "my info" screen through LiveData that a view observes. Each action launches a coroutine
 * and posts loading true. It then runs a repository flow on IO, posts a message to error on
 * failure, clears loading in onCompletion, and sets that action's success flag for each emitted
 * value. An avatar change first uploads the image to OSS to get a URL, fetching OSS credentials if
 * needed, and only then sends that URL to the user repository.
 */
package cc.rallatec.hardboiled.patient.ui.mine.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.bean.AliOssResult
import cc.rallatec.hardboiled.patient.repository.PatientRepository3
import cc.rallatec.hardboiled.patient.repository.UserRepository

import com.blankj.utilcode.util.StringUtils

import app.support.DoctorTitles
import app.support.OssUploader
import app.support.UserSession

import java.text.DecimalFormat

import kotlin.random.Random

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class MyInfoViewModel : BaseViewModel() {

    private val userRepository by lazy { UserRepository() }
    private val ossRepository by lazy { PatientRepository3() }

    /**
     * Set true at the start of each action and back to false in onCompletion, which runs whether
     * the flow succeeds or fails.
     */
    val loading = MutableLiveData<Boolean>(false)
    val error = MutableLiveData<String>()
    val nicknameUpdated = MutableLiveData<Boolean>(false)
    val avatarUploaded = MutableLiveData<Boolean>(false)
    val logoutDone = MutableLiveData<Boolean>(false)

    fun logout() {
        viewModelScope.launch(context = Dispatchers.Main) {
            loading.postValue(true)
            // Reset before the request so that a later true signals this run's completion rather
            // than an earlier one.
            logoutDone.postValue(false)
            userRepository.fetchPatientInfo()
                .flowOn(Dispatchers.IO)
                .catch {
                    error.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_user_logout, it))
                }
                .onCompletion {
                    loading.postValue(false)
                }
                .collect {
                    logoutDone.postValue(true)
                }
        }
    }

    fun uploadAvatar(filePath: String) {
        viewModelScope.launch(context = Dispatchers.Main) {
            loading.postValue(true)
            val avatarUrl = withContext(Dispatchers.IO) { uploadAvatarFile(filePath) }

            // Null means the credential fetch or the OSS upload failed; the flow's onCompletion is
            // never reached on this path, so loading is cleared here.
            if (avatarUrl.isNullOrEmpty()) {
                loading.postValue(false)
                error.postValue(StringUtils.getString(StringResources.error_oss_update))
                return@launch
            }

            avatarUploaded.postValue(false)
            userRepository.updateAvatar(avatarUrl)
                .flowOn(Dispatchers.IO)
                .catch {
                    error.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_user_avatar_update, it))
                }
                .onCompletion {
                    loading.postValue(false)
                }
                .collect {
                    // The session avatar changes only after the server accepts the new URL.
                    UserSession.helper.avatar = avatarUrl
                    avatarUploaded.postValue(true)
                }
        }
    }

    /**
     * Uploads straight away while the OSS token is still valid. Otherwise it fetches credentials
     * on IO and initialises the OSS client with them before uploading. A null credential response
     * posts an error and returns null.
     */
    suspend fun uploadAvatarFile(filePath: String): String? {
        if (OssUploader.isTokenValid()) return uploadToOss(filePath)

        val response = withContext(Dispatchers.IO) { ossRepository.fetchResult() } ?: run {
            error.postValue(StringUtils.getString(StringResources.error_system_ali_oss_get))
            return null
        }

        OssUploader.initClient(
            response.access_key_id,
            response.access_key_secret,
            response.security_token,
            response.expiration
        )

        return uploadToOss(filePath)
    }

    suspend fun uploadToOss(filePath: String): String? {
        // The key is "avatar/android", then epoch millis, then a zero-padded random 0 to 999, so
        // millis 1234 and random 7 give avatar/android1234007.jpg.
        val objectKey = "avatar/android${System.currentTimeMillis()}${
            DecimalFormat("000").format(
                Random.nextInt(1000)
            )
        }.jpg"

        val result = OssUploader.uploadFile(filePath, objectKey) { _, _ ->
            // progress is ignored
        }
        // Any result other than AliOssResult.Success becomes null, which uploadAvatar treats as
        // failure.
        return (result as? AliOssResult.Success)?.data
    }

    fun updateNickname(nickname: String) {
        viewModelScope.launch(context = Dispatchers.Main) {
            loading.postValue(true)
            nicknameUpdated.postValue(false)
            userRepository.updateNickname(nickname)
                .flowOn(Dispatchers.IO)
                .catch {
                    error.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_user_nickname_update, it))
                }
                .onCompletion {
                    loading.postValue(false)
                }
                .collect {
                    // The session nickname is updated only once the repository flow emits, so a
                    // failed request leaves it unchanged.
                    UserSession.helper.nickname = nickname
                    nicknameUpdated.postValue(true)
                }
        }
    }
}
