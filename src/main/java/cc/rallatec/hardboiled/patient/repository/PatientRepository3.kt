package cc.rallatec.hardboiled.patient.repository

import api.ApiClient
import base.BaseRepository
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.http.entity.ErrorResult
import cc.rallatec.hardboiled.patient.http.entity.Errors
import cc.rallatec.hardboiled.patient.http.request.SendFeedbackRequest
import cc.rallatec.hardboiled.patient.http.response.GetAliOss
import cc.rallatec.hardboiled.patient.http.response.GetCityOriginal
import com.blankj.utilcode.util.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.support.SdkLog
import retrofit2.Response

/**
 * @Description 患者端数据仓库
 */
class PatientRepository3 : BaseRepository() {

    /**
     * Created on first use and then shared by every request method of this repository instance.
     */
    private val apiService by lazy { ApiClient.getPatientApi() }

    /**
     * Returns the response body on success, or null after a 401, a non-success status or an
     * exception while reading the body, so callers cannot tell a failure from an empty body.
     * Unlike the Flow methods, it throws nothing for HTTP errors.
     */
    suspend fun fetchResult(): GetAliOss? {
        val response: Response<GetAliOss> =
            apiService.fetchResponse()

        val code: Int = response.code()
        val message: String = response.message()

        // 1. code 401, 登录已过期
        if (code == 401) {
            SdkLog.debug("code=$code 登录已过期")
            // Posts a null payload on the "EVENT_LOGOUT" key so that any observer of that key can
            // react to the expired login.
            LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
        } else {
            // 2. 是否成功
            if (response.isSuccessful) {
                // 2.1 成功, 获取 body
                try {
                    // Retrofit may return a null body even on a successful status, and that null
                    // is passed straight back to the caller.
                    return response.body()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else {
                // 2.2 异常错误
                val errResult: ErrorResult? = parseError(response.errorBody()?.byteStream())
                // When parseError yields nothing for the error body, the log falls back to the
                // HTTP status line. For example, an unparseable 500 is logged as code=500 with the
                // status message.
                if (errResult != null) {
                    SdkLog.debug("networkError code=${errResult.code} msg=${errResult.message}")
                } else {
                    SdkLog.debug("networkError code=$code msg=$message")
                }
            }
        }

        // Reached after a 401, after a non-success status, or when reading the body threw.
        return null
    }

    /**
     * The flow is cold: the request is sent only when it is collected, and each collection sends a
     * new one. It either emits exactly one value, which may be null, or throws
     * Errors.NetworkError.
     */
    suspend fun fetchFlow(): Flow<List<GetCityOriginal>?> {
        return flow {
            val response: Response<List<GetCityOriginal>> =
                apiService.fetchData()

            val code: Int = response.code()
            val message: String = response.message()

            // 1. code 401, 登录已过期
            if (code == 401) {
                SdkLog.debug("code=$code 登录已过期")
                LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
                // The logout event is posted before this throw, so observers are told about the
                // expiry even though the collector receives an exception carrying the
                // error_code_401 string.
                throw Errors.NetworkError(code, StringUtils.getString(R.string.error_code_401))
            } else {
                // 2. 是否成功
                if (response.isSuccessful) {
                    // 2.1 成功, 获取 body
                    emit(response.body())
                } else {
                    // 2.2 异常错误
                    val errResult: ErrorResult? = parseError(response.errorBody()?.byteStream())
                    if (errResult != null) {
                        SdkLog.debug("networkError code=${errResult.code} msg=${errResult.message}")
                        // The code and message parsed from the server's error body take precedence
                        // over the HTTP status.
                        throw Errors.NetworkError(errResult.code, errResult.message)
                    } else {
                        SdkLog.debug("networkError code=$code msg=$message")
                        // This is the fallback when no ErrorResult could be parsed; it reuses the
                        // status code and message read earlier.
                        throw Errors.NetworkError(code, message)
                    }
                }
            }
        }
    }

    /**
     * 检测 app 更新
     */
    suspend fun checkUpdate(platform: Int, versionCode: Int): Flow<Any?> {
        // Follows the same 401, success and error branches as fetchFlow. The platform and
        // versionCode values are forwarded unchanged as query arguments.
        return flow {
            val response: Response<Any?> =
                apiService.checkUpdate(platform = platform, versionCode = versionCode)

            val code: Int = response.code()
            val message: String = response.message()

            // 1. code 401, 登录已过期
            if (code == 401) {
                SdkLog.debug("code=$code 登录已过期")
                LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
                // As in fetchFlow, the logout broadcast happens first and the collector then fails
                // with the 401 error.
                throw Errors.NetworkError(code, StringUtils.getString(R.string.error_code_401))
            } else {
                // 2. 是否成功
                if (response.isSuccessful) {
                    // 2.1 成功, 获取 body
                    emit(response.body())
                } else {
                    // 2.2 异常错误
                    val errResult: ErrorResult? = parseError(response.errorBody()?.byteStream())
                    if (errResult != null) {
                        SdkLog.debug("networkError code=${errResult.code} msg=${errResult.message}")
                        throw Errors.NetworkError(errResult.code, errResult.message)
                    } else {
                        SdkLog.debug("networkError code=$code msg=$message")
                        throw Errors.NetworkError(code, message)
                    }
                }
            }
        }
    }

    /**
     * 意见反馈
     */
    suspend fun sendFeedback(contact: String, content: String): Flow<Any?> {
        // The SendFeedbackRequest is built from contact and content only when the flow is
        // collected, not when sendFeedback is called.
        return flow {
            val response: Response<Any?> = apiService.sendFeedback(
                SendFeedbackRequest(
                    contact = contact,
                    content = content
                )
            )

            val code: Int = response.code()
            val message: String = response.message()

            // 1. code 401, 登录已过期
            if (code == 401) {
                SdkLog.debug("code=$code 登录已过期")
                LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
                throw Errors.NetworkError(code, StringUtils.getString(R.string.error_code_401))
            } else {
                // 2. 是否成功
                if (response.isSuccessful) {
                    // 2.1 成功, 获取 body
                    emit(response.body())
                } else {
                    // 2.2 异常错误
                    val errResult: ErrorResult? = parseError(response.errorBody()?.byteStream())
                    if (errResult != null) {
                        SdkLog.debug("networkError code=${errResult.code} msg=${errResult.message}")
                        // Errors from the server body and from the HTTP status end up as the same
                        // exception type, so the collector must read the code to tell them apart.
                        throw Errors.NetworkError(errResult.code, errResult.message)
                    } else {
                        SdkLog.debug("networkError code=$code msg=$message")
                        throw Errors.NetworkError(code, message)
                    }
                }
            }
        }
    }
}
