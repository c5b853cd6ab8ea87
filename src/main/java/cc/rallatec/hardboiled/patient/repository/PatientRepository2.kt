/*
 * Wraps each patient endpoint call in a cold flow that sends one request when collected, then
 * either emits the response body once or throws Errors.NetworkError. All seven methods share one
 * lazily created PatientApi and the same three-step check. First, a 401 fires a logout event.
 * Next, any other unsuccessful code is turned into an error through the inherited parseError. Only
 * a successful response reaches emit. Nothing is sent until the returned flow is collected, and
 * collectors should catch NetworkError to show its message.
 */
package cc.rallatec.hardboiled.patient.repository

import app.support.SdkLog
import base.BaseRepository
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.http.entity.Errors
import cc.rallatec.hardboiled.patient.http.request.UploadHealthEhsRequest
import cc.rallatec.hardboiled.patient.http.request.UploadHealthIIEFRequest
import com.blankj.utilcode.util.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.flow.flow
import api.ApiClient
import api.PatientApi

class PatientRepository2 : BaseRepository() {
    /**
     * Created on the first collection of any flow here, not when the repository is built, and then
     * reused by every method of this instance.
     */
    private val apiHolder: PatientApi by lazy { ApiClient.getPatientApi() }

    /**
     * The request runs inside the flow builder, so calling this only builds the flow; each
     * collection sends a fresh request for the given uid and time.
     */
    suspend fun fetchRangeByUidTime(uid: Int, time: Int) = flow {
        val result = apiHolder.getRangeByUidTime(uid, time)
        val code = result.code()
        val msg = result.message()
        // Checked before isSuccessful so that an expired login ends in the logout path instead of
        // going through error-body parsing; the debug text says the login has expired.
        if (code == 401) {
            SdkLog.debug("code=401 登录已过期")
            // Posts null on the EVENT_LOGOUT channel, so subscribers get the signal with no
            // payload. The throw after it still ends the flow with an error, and the collector
            // must handle that too.
            LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
            // The message comes from the app's error_code_401 string resource, not from the server
            // reply.
            throw Errors.NetworkError(code, StringUtils.getString(R.string.error_code_401))
        }
        // Reached by every unsuccessful code except 401; a successful response skips this block
        // and goes straight to emit.
        if (!result.isSuccessful) {
            // parseError from the base class reads the error body as a stream; when errorBody is
            // null, null is passed in.
            val errorResult = parseError(result.errorBody()?.byteStream())
            // Example: a 500 reply whose body parses to code 1002 with message m throws
            // NetworkError(1002, m); if parsing gives null, it throws NetworkError(500, the HTTP
            // status message).
            if (errorResult != null) {
                SdkLog.debug("networkError code=${errorResult.code} msg=${errorResult.message}")
                throw Errors.NetworkError(errorResult.code, errorResult.message)
            } else {
                SdkLog.debug("networkError code=${code} msg=${msg}")
                throw Errors.NetworkError(code, msg)
            }
        }
        //成功
        emit(result.body())
    }

    /**
     * Follows the same steps as fetchRangeByUidTime, with uid as the only request argument.
     */
    suspend fun fetchByUid(uid: Int) = flow {
        val result = apiHolder.getByUid(uid)
        val code = result.code()
        val msg = result.message()
        if (code == 401) {
            SdkLog.debug("code=401 登录已过期")
            LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
            throw Errors.NetworkError(code, StringUtils.getString(R.string.error_code_401))
        }
        if (!result.isSuccessful) {
            val errorResult = parseError(result.errorBody()?.byteStream())
            if (errorResult != null) {
                SdkLog.debug("networkError code=${errorResult.code} msg=${errorResult.message}")
                throw Errors.NetworkError(errorResult.code, errorResult.message)
            } else {
                SdkLog.debug("networkError code=${code} msg=${msg}")
                throw Errors.NetworkError(code, msg)
            }
        }
        //成功
        emit(result.body())
    }

    /**
     * The uid parameter is passed unchanged to getByTag as its only argument.
     */
    suspend fun fetchByTag(uid: Int) = flow {
        val result = apiHolder.getByTag(uid)
        val code = result.code()
        val msg = result.message()
        if (code == 401) {
            SdkLog.debug("code=401 登录已过期")
            LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
            throw Errors.NetworkError(code, StringUtils.getString(R.string.error_code_401))
        }
        if (!result.isSuccessful) {
            val errorResult = parseError(result.errorBody()?.byteStream())
            if (errorResult != null) {
                SdkLog.debug("networkError code=${errorResult.code} msg=${errorResult.message}")
                throw Errors.NetworkError(errorResult.code, errorResult.message)
            } else {
                SdkLog.debug("networkError code=${code} msg=${msg}")
                throw Errors.NetworkError(code, msg)
            }
        }
        //成功
        emit(result.body())
    }

    /**
     * Differs from fetchRangeByUidTime only in calling getByUidTime; the error handling is the
     * same.
     */
    suspend fun fetchByUidTime(uid: Int, time: Int) = flow {
        val result = apiHolder.getByUidTime(uid, time)
        val code = result.code()
        val msg = result.message()
        if (code == 401) {
            SdkLog.debug("code=401 登录已过期")
            LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
            throw Errors.NetworkError(code, StringUtils.getString(R.string.error_code_401))
        }
        if (!result.isSuccessful) {
            val errorResult = parseError(result.errorBody()?.byteStream())
            if (errorResult != null) {
                SdkLog.debug("networkError code=${errorResult.code} msg=${errorResult.message}")
                throw Errors.NetworkError(errorResult.code, errorResult.message)
            } else {
                SdkLog.debug("networkError code=${code} msg=${msg}")
                throw Errors.NetworkError(code, msg)
            }
        }
        //成功
        emit(result.body())
    }

    /**
     * The list is handed to apiHolder.uploadList as is, with no check of its contents, so an empty
     * list is sent as well.
     */
    suspend fun uploadList(list: MutableList<Any>) = flow {
        val result = apiHolder.uploadList(list)
        val code = result.code()
        val msg = result.message()
        if (code == 401) {
            SdkLog.debug("code=401 登录已过期")
            LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
            throw Errors.NetworkError(code, StringUtils.getString(R.string.error_code_401))
        }
        if (!result.isSuccessful) {
            val errorResult = parseError(result.errorBody()?.byteStream())
            if (errorResult != null) {
                SdkLog.debug("networkError code=${errorResult.code} msg=${errorResult.message}")
                throw Errors.NetworkError(errorResult.code, errorResult.message)
            } else {
                SdkLog.debug("networkError code=${code} msg=${msg}")
                throw Errors.NetworkError(code, msg)
            }
        }
        //成功
        emit(result.body())
    }

    /**
     * Wraps the single score in UploadHealthEhsRequest before sending; no range check is made
     * here.
     */
    suspend fun uploadEhsScore(score: Int) = flow {
        val result = apiHolder.uploadEhsScore(UploadHealthEhsRequest(score))
        val code = result.code()
        val msg = result.message()
        if (code == 401) {
            SdkLog.debug("code=401 登录已过期")
            LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
            throw Errors.NetworkError(code, StringUtils.getString(R.string.error_code_401))
        }
        if (!result.isSuccessful) {
            val errorResult = parseError(result.errorBody()?.byteStream())
            if (errorResult != null) {
                SdkLog.debug("networkError code=${errorResult.code} msg=${errorResult.message}")
                throw Errors.NetworkError(errorResult.code, errorResult.message)
            } else {
                SdkLog.debug("networkError code=${code} msg=${msg}")
                throw Errors.NetworkError(code, msg)
            }
        }
        //成功
        emit(result.body())
    }

    suspend fun uploadIiefScores(
        s1: Int,
        s2: Int,
        s3: Int,
        s4: Int,
        s5: Int
    ) = flow {
        // The five scores go into UploadHealthIIEFRequest by position in s1 to s5 order, so
        // swapping arguments changes which field each score fills.
        val result = apiHolder.uploadIiefScores(UploadHealthIIEFRequest(s1, s2, s3, s4, s5))
        val code = result.code()
        val msg = result.message()
        if (code == 401) {
            SdkLog.debug("code=401 登录已过期")
            LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
            throw Errors.NetworkError(code, StringUtils.getString(R.string.error_code_401))
        }
        if (!result.isSuccessful) {
            val errorResult = parseError(result.errorBody()?.byteStream())
            if (errorResult != null) {
                SdkLog.debug("networkError code=${errorResult.code} msg=${errorResult.message}")
                throw Errors.NetworkError(errorResult.code, errorResult.message)
            } else {
                // Falls back to the HTTP status code and status message when the error body yields
                // no parsed result.
                SdkLog.debug("networkError code=${code} msg=${msg}")
                throw Errors.NetworkError(code, msg)
            }
        }
        //成功
        emit(result.body())
    }
}
