/*
 * Drives a consultation screen by loading a user file summary and an order's state, submitting an
 * inquiry with images, and activating the order afterwards. Each public method launches on
 * viewModelScope, collects a repository flow on the IO dispatcher and reports results through
 * LiveData fields that observers share. submitInquiry first uploads the images to OSS through
 * prepareAndUploadImages and uploadImages, rebuilds the image list with remote URLs, then sends
 * the inquiry. It reads orderUsable.value to choose between activateOrder and flagging unusable,
 * so loadOrderInquiry should have delivered a result before submission.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.consultation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.bean.AliOssResult
import cc.rallatec.hardboiled.patient.http.request.UploadOrderInquiryRequest
import cc.rallatec.hardboiled.patient.http.response.QueryOrderUsable
import cc.rallatec.hardboiled.patient.http.response.QueryUserFile
import cc.rallatec.hardboiled.patient.repository.OrderRepository
import cc.rallatec.hardboiled.patient.repository.PatientRepository3
import cc.rallatec.hardboiled.patient.repository.UserRepository
import com.blankj.utilcode.util.StringUtils
import java.text.DecimalFormat
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import app.support.CountdownFormatter
import app.support.DoctorTitles
import app.support.OssUploader
import app.support.UserSession

class ConsultationViewModel : BaseViewModel() {
    private val orderUsableRepo by lazy { UserRepository() }
    private val inquiryRepo by lazy { OrderRepository() }
    private val stsRepo by lazy { PatientRepository3() }

    val loading = MutableLiveData(false)
    val error = MutableLiveData<String?>()
    val userFile = MutableLiveData<QueryUserFile>()
    val orderUsable = MutableLiveData<QueryOrderUsable>()
    val activated = MutableLiveData<Boolean>(false)
    val unusable = MutableLiveData(false)

    // Format user display name
    private fun formatUserFileName(file: QueryUserFile) {
        // A zero birthday together with an empty name counts as no record, so the session's
        // healthRecord is cleared instead of showing an age.
        if (file.birthday == 0 && file.name.isEmpty()) {
            UserSession.helper.healthRecord = ""
        } else {
            // The birthday is treated as seconds and converted to milliseconds; widening to Long
            // first matters, since 1,000,000,000 * 1000 would overflow Int.
            val bir = file.birthday.toLong() * 1000
            val ra = CountdownFormatter.helper.getAgeYears(bir)
            UserSession.helper.healthRecord = file.name + " " + ra + StringUtils.getString(StringResources.age)
        }
    }

    // Fetch the currently visible patient/dependant summary.
    fun checkOrderUsable(uid: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            // onCompletion resets loading whether the flow ends normally or through catch, so the
            // spinner never stays on.
            loading.postValue(true)
            orderUsableRepo.fetchUserById(uid)
                .flowOn(Dispatchers.IO)
                .catch {
                    error.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_user_file_get, it))

                }
                .onCompletion {
                    loading.postValue(false)
                }
                .collect { file ->
                    if (file != null) {
                        formatUserFileName(file)
                        userFile.postValue(file)
                    } else {
                        // A null emission is reported with the same message that catch uses, but
                        // without the underlying cause.
                        error.postValue(StringUtils.getString(StringResources.error_user_file_get))
                    }
                }
        }
    }

    // Load current order state.
    fun loadOrderInquiry(did: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            // Unlike the other loaders, this one leaves the loading flag untouched.
            inquiryRepo.orderRecord(did)
                .flowOn(Dispatchers.IO)
                .catch {
                    error.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_order_usable, it))

                }
                .onCompletion {
                }
                .collect { orderResponse ->
                    if (orderResponse != null) {
                        orderUsable.postValue(orderResponse)
                    } else {
                        error.postValue(StringUtils.getString(StringResources.error_order_usable))
                    }

                }
        }
    }

    fun activateOrder(did: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            loading.postValue(true)
            // Resetting to false first means a later true is seen as a new change by observers.
            activated.postValue(false)
            inquiryRepo.activateOrder(did)
                .flowOn(Dispatchers.IO)
                .catch {
                    error.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_order_activate_send, it))

                }
                .onCompletion {
                    loading.postValue(false)
                }
                .collect { activateResponse ->
                    activated.postValue(true)
                }
        }
    }

    suspend fun prepareAndUploadImages(
        images: List<String>
    ): Map<String, String>? {
        // A still-valid token skips the STS round trip and reuses the existing OSS client.
        return if (OssUploader.isTokenValid()) {
            // 直接上传图片
            uploadImages(images)
        } else {
            // Fetch STS credentials and initialize client.
            val response = withContext(Dispatchers.IO) { stsRepo.fetchResult() }
            // Returning null here makes submitInquiry find no uploads; with a non-empty image list
            // it then also posts the OSS upload error.
            if (response == null) {
                error.postValue(StringUtils.getString(StringResources.error_system_ali_oss_get))
                return null
            }

            // 初始化 OSS 客户端
            OssUploader.initClient(
                accessKeyId = response.access_key_id,
                accessKeySecret = response.access_key_secret,
                securityToken = response.security_token,
                expiration = response.expiration
            )
            // 上传图片
            uploadImages(images)
        }
    }

    fun submitInquiry(did: Int, text: String, images: List<UploadOrderInquiryRequest.Image>) {
        viewModelScope.launch(Dispatchers.Main) {

            loading.postValue(true)
            // Upload images first; abort on any failure.
            val imagePaths = images.map { it.url }
            // The upload chain, including any STS fetch, runs off the main thread.
            val uploadMap = withContext(Dispatchers.IO) {
                prepareAndUploadImages(imagePaths)
            }
            val uploadedImages = mutableListOf<UploadOrderInquiryRequest.Image>()
            // Entries are matched back by local path, keeping width and height from the request;
            // for inputs [a, a], the single key a adds two images, so the counts still agree.
            uploadMap?.forEach { (key, value) ->
                images.forEach {
                    if (key == it.url) {
                        uploadedImages.add(
                            UploadOrderInquiryRequest.Image(
                                url = value,
                                width = it.width,
                                height = it.height
                            )
                        )
                    }
                }
            }
            // uploadImages skips failures silently, so a shorter list means at least one image did
            // not upload and the whole submission stops before any request is sent.
            if (images.size != uploadedImages.size) {
                loading.postValue(false)
                error.postValue(StringUtils.getString(StringResources.error_oss_update))
                return@launch
            }
            // The flag is cleared so that an earlier true does not linger into this submission.
            unusable.postValue(false)
            inquiryRepo.uploadInquiry(did, uploadedImages, text)
                .flowOn(Dispatchers.IO)
                .catch {
                    error.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_order_inquiry_update, it))
                }
                .onCompletion {
                    loading.postValue(false)
                }
                .collect {
                    // The value comes from the last loadOrderInquiry result; if none has arrived
                    // yet, it is null and the order is marked unusable instead of activated.
                    val value = orderUsable.value
                    if (value != null && value.usable) {
                        activateOrder(did)
                    } else {
                        unusable.postValue(true)
                    }
                }
        }
    }

    // Upload local images to OSS and return local path -> remote URL mapping.
    private suspend fun uploadImages(images: List<String>): Map<String, String> {
        val uploadMap = mutableMapOf<String, String>() // localPath -> ossUrl
        for (localPath in images) {
            // The key joins the current milliseconds with a zero-padded random number from 0 to
            // 999, so 7 becomes "007" and the suffix always has three digits.
            val objectKey = "chat/android${System.currentTimeMillis()}${DecimalFormat("000").format(Random.nextInt(1000))}.jpg"
            // Upload progress is not reported.
            val result = OssUploader.uploadFile(localPath, objectKey) { _, _ -> }
            // Only successes are recorded, so the returned map may hold fewer entries than the
            // input.
            if (result is AliOssResult.Success) {
                uploadMap[localPath] = result.data
            }
            // Skip failed uploads and continue.
        }
        return uploadMap
    }
}
