/*
 * Sends device registrations to the patient API and turns each HTTP response into either one
 * emitted body or a thrown Errors.NetworkError. Both upload methods check in the same order. A 401
 * first posts a logout event on LiveEventBus. Any other failure is parsed with parseError from
 * BaseRepository, and only a success emits. The returned flows are cold, so a request runs when a
 * collector starts and runs again for each further collection.
 */
package cc.rallatec.hardboiled.patient.repository

import base.BaseRepository
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.http.entity.Errors
import cc.rallatec.hardboiled.patient.http.request.UploadHealthDevicesRequest
import cc.rallatec.hardboiled.patient.http.request.UploadPushDevicesRequest
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import api.ApiClient
import api.PatientApi

class DeviceRepository : BaseRepository() {
    /**
     * Created on first use by either upload, then reused for every later request.
     */
    private val apiService: PatientApi by lazy {
        ApiClient.getPatientApi()
    }

    suspend fun uploadHealthDevices(
        bottomSerial: String, topSerial: String,
    ): Flow<Any?> = flow {
        // 发起网络请求
        val res = apiService.uploadHealthDevices(
            UploadHealthDevicesRequest(
                bottomSerial, topSerial
            )
        )

        // Example: a 401 never reaches parseError. A 500 whose error body parseError turns into a
        // status throws that status's code and message. If parseError returns null instead, it
        // throws 500 with the HTTP message.
        when {
            res.code() == 401 -> {
                LogUtils.d("code=401 登录已过期")
                LiveEventBus.get<Any?>("EVENT_LOGOUT").post(null)
                throw Errors.NetworkError(res.code(), StringUtils.getString(StringResources.error_code_401))
            }

            !res.isSuccessful -> {
                // errorBody may be null, in which case parseError receives null.
                val status = parseError(res.errorBody()?.byteStream())
                when {
                    status != null -> {
                        LogUtils.d("networkError code=${status.code} msg=${status.message}")
                        throw Errors.NetworkError(status.code, status.message)
                    }

                    else -> {
                        LogUtils.d("networkError code=${res.code()} msg=${res.message()}")
                        throw Errors.NetworkError(res.code(), res.message())
                    }
                }
            }

            else -> { // 网络请求成功
                // The body may be null, so collectors get Any? and must not assume there is
                // content.
                emit(res.body())
            }
        }

    }


    suspend fun uploadPushDevices(brand: String, regId: String): Flow<Any?> = flow {
        // 发起网络请求
        val res = apiService.uploadPushDevices(
            UploadPushDevicesRequest(
                brand, regId
            )
        )

        // Same branches as uploadHealthDevices; only the request, built from brand and regId,
        // differs.
        when {
            res.code() == 401 -> {
                LogUtils.d("code=401 登录已过期")
                LiveEventBus.get<Any?>("EVENT_LOGOUT").post(null)
                throw Errors.NetworkError(res.code(), StringUtils.getString(StringResources.error_code_401))
            }

            !res.isSuccessful -> {
                val status = parseError(res.errorBody()?.byteStream())
                when {
                    status != null -> {
                        LogUtils.d("networkError code=${status.code} msg=${status.message}")
                        throw Errors.NetworkError(status.code, status.message)
                    }

                    else -> {
                        LogUtils.d("networkError code=${res.code()} msg=${res.message()}")
                        throw Errors.NetworkError(res.code(), res.message())
                    }
                }
            }

            else -> { // 网络请求成功
                emit(res.body())
            }
        }

    }
}
