/*
 * Wraps the patient API calls (user info, settings, and sending audio, text, customer text or
 * image messages) in safeFlow blocks from the base repository. Each method builds a request object
 * where needed, awaits the Retrofit response and, on success, returns response.body() as the
 * block's result. Any unsuccessful response becomes a thrown Errors.NetworkError. A 401 first
 * posts to the "EVENT_LOGOUT" bus channel. Every method repeats the same failure block, so a
 * change to error handling must be copied into all six.
 */
package cc.rallatec.hardboiled.patient.repository

import api.ApiClient
import api.PatientApi
import base.BaseRepository
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.http.entity.Errors
import cc.rallatec.hardboiled.patient.http.request.SendImAudioRequest
import cc.rallatec.hardboiled.patient.http.request.SendImCustomerTextRequest
import cc.rallatec.hardboiled.patient.http.request.SendImImageRequest
import cc.rallatec.hardboiled.patient.http.request.SendImTextRequest
import app.support.SdkLog

import com.blankj.utilcode.util.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus

class PatientRepository : BaseRepository() {

    /**
     * Lazy, so ApiClient.getPatientApi() runs once, on the first call of any method, and all
     * methods share the result.
     */
    private val apiService: PatientApi by lazy {
        ApiClient.getPatientApi()
    }

    //User Info
    suspend fun fetchUserInfo() = safeFlow {
        val response = apiService.getUserInfo()

        if (!response.isSuccessful) {
            val code = response.code()
            val msg = response.message()
            // 401 is checked before parseError, so the error body is never read for it, and the
            // message comes from a string resource rather than the server.
            if (code == 401) {
                // 401 登录过期：通知退出登录
                SdkLog.debug("code=401 登录已过期")
                // The logout event is posted before throwing, so bus listeners are notified even
                // if the caller swallows the error; the payload is null.
                LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
                throw Errors.NetworkError(code, StringUtils.getString(R.string.error_code_401))
            }
            // 其它服务端错误：抛出 NetworkError
            val error = parseError(response.errorBody()?.byteStream())
            // A parsed error overrides the HTTP status. For example, a 400 whose body parses to an
            // error is thrown with that error's code and message, not 400.
            if (error != null) {
                SdkLog.debug("networkError code=${error.code} msg=${error.message}")
                throw Errors.NetworkError(error.code, error.message)
            }
            // Fallback when nothing could be parsed: the HTTP status code and status message are
            // thrown as they are, for example 503 with its reason phrase.
            SdkLog.debug("networkError code=$code msg=$msg")
            throw Errors.NetworkError(code, msg)
        }

        // Retrofit's body() can be null even on success, for example a 204 reply, so the result
        // may be null.
        response.body()
    }


    /**
     * Same success and failure handling as fetchUserInfo, applied to the settings endpoint.
     */
    suspend fun fetchSettings() = safeFlow {
        val response = apiService.getSettings()

        if (!response.isSuccessful) {
            val code = response.code()
            val msg = response.message()
            if (code == 401) {
                // 401 登录过期：通知退出登录
                SdkLog.debug("code=401 登录已过期")
                LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
                throw Errors.NetworkError(code, StringUtils.getString(R.string.error_code_401))
            }
            // 其它服务端错误：抛出 NetworkError
            val error = parseError(response.errorBody()?.byteStream())
            if (error != null) {
                SdkLog.debug("networkError code=${error.code} msg=${error.message}")
                throw Errors.NetworkError(error.code, error.message)
            }
            SdkLog.debug("networkError code=$code msg=$msg")
            throw Errors.NetworkError(code, msg)
        }

        response.body()
    }


    suspend fun sendAudio(
        recipient: Int,
        url: String,
        duration: Int
    ) = safeFlow {
        // The request takes duration before url, which is the reverse of this method's parameter
        // order, so the two arguments are placed by position here.
        val req = SendImAudioRequest(recipient, duration, url)

        val response = apiService.sendAudio(req)

        if (!response.isSuccessful) {
            val code = response.code()
            val msg = response.message()
            if (code == 401) {
                // 401 登录过期：通知退出登录
                SdkLog.debug("code=401 登录已过期")
                LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
                throw Errors.NetworkError(code, StringUtils.getString(R.string.error_code_401))
            }
            // 其它服务端错误：抛出 NetworkError
            val error = parseError(response.errorBody()?.byteStream())
            if (error != null) {
                SdkLog.debug("networkError code=${error.code} msg=${error.message}")
                throw Errors.NetworkError(error.code, error.message)
            }
            SdkLog.debug("networkError code=$code msg=$msg")
            throw Errors.NetworkError(code, msg)
        }

        response.body()

    }


    /**
     * Unlike the other send methods, this request takes no recipient, only the text.
     */
    suspend fun sendCustomerText(text: String) = safeFlow {

        val req = SendImCustomerTextRequest(text)

        val response = apiService.sendCustomerText(req)

        if (!response.isSuccessful) {
            val code = response.code()
            val msg = response.message()
            if (code == 401) {
                // 401 登录过期：通知退出登录
                SdkLog.debug("code=401 登录已过期")
                LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
                throw Errors.NetworkError(code, StringUtils.getString(R.string.error_code_401))
            }
            // 其它服务端错误：抛出 NetworkError
            val error = parseError(response.errorBody()?.byteStream())
            if (error != null) {
                SdkLog.debug("networkError code=${error.code} msg=${error.message}")
                throw Errors.NetworkError(error.code, error.message)
            }
            SdkLog.debug("networkError code=$code msg=$msg")
            throw Errors.NetworkError(code, msg)
        }

        response.body()
    }

    suspend fun sendImages(recipient: Int, images: List<SendImImageRequest.Image>) = safeFlow {
        // The image list comes first and the recipient second, and an empty list is passed on
        // without a check.
        val req = SendImImageRequest(images, recipient)

        val response = apiService.sendImages(req)

        if (!response.isSuccessful) {
            val code = response.code()
            val msg = response.message()
            if (code == 401) {
                // 401 登录过期：通知退出登录
                SdkLog.debug("code=401 登录已过期")
                LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
                throw Errors.NetworkError(code, StringUtils.getString(R.string.error_code_401))
            }
            // 其它服务端错误：抛出 NetworkError
            val error = parseError(response.errorBody()?.byteStream())
            if (error != null) {
                SdkLog.debug("networkError code=${error.code} msg=${error.message}")
                throw Errors.NetworkError(error.code, error.message)
            }
            SdkLog.debug("networkError code=$code msg=$msg")
            throw Errors.NetworkError(code, msg)
        }

        response.body()

    }

    suspend fun sendText(recipient: Int, text: String) = safeFlow {
        // The text comes before the recipient, which is the reverse of this method's parameter
        // order.
        val req = SendImTextRequest(text, recipient)

        val response = apiService.sendText(req)

        if (!response.isSuccessful) {
            val code = response.code()
            val msg = response.message()
            if (code == 401) {
                // 401 登录过期：通知退出登录
                SdkLog.debug("code=401 登录已过期")
                LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
                throw Errors.NetworkError(code, StringUtils.getString(R.string.error_code_401))
            }
            // 其它服务端错误：抛出 NetworkError
            val error = parseError(response.errorBody()?.byteStream())
            if (error != null) {
                SdkLog.debug("networkError code=${error.code} msg=${error.message}")
                throw Errors.NetworkError(error.code, error.message)
            }
            SdkLog.debug("networkError code=$code msg=$msg")
            throw Errors.NetworkError(code, msg)
        }

        // Same nullable body result as the other methods.
        response.body()

    }

}
