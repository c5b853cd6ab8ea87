/*
 * Wraps the patient API's doctor-related calls in cold flows and Paging 3 pagers for callers that
 * collect them. Each single-request flow follows the same path: it makes one API call when
 * collected, checks the HTTP status, converts failures into Errors.NetworkError, and otherwise
 * emits the body. The only state shared across methods is the lazily created api client. It is
 * used by every flow and pager source. Two methods build Pager flows instead, handing the api and
 * query arguments to paging sources that do the loading.
 */
package cc.rallatec.hardboiled.patient.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import base.BaseRepository
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.http.entity.Errors
import cc.rallatec.hardboiled.patient.http.request.SendHDoctorFollow
import cc.rallatec.hardboiled.patient.paging.GetHDoctorRatePagingSource
import cc.rallatec.hardboiled.patient.paging.QueryDoctorPagingSource
import com.blankj.utilcode.util.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.flow.flow
import app.support.SdkLog
import api.ApiClient
import api.PatientApi

/**
 * Doctor requests. Each flow emits the response body, or throws [Errors.NetworkError]
 * on failure; a 401 also posts a logout event.
 */
class DoctorRepository : BaseRepository() {
    /**
     * Built on first access, not at construction, so creating the repository makes no client;
     * every flow and paging source below shares this one instance.
     */
    private val api: PatientApi by lazy { ApiClient.getPatientApi() }

    /**
     * Nothing is sent when this is called; the request runs only when the returned flow is
     * collected, and again on each new collection.
     */
    suspend fun fetchAll() =
        flow {
            api.getAllDoctors().let {
                // 401 must be tested before isSuccessful, since a 401 is also unsuccessful and
                // would otherwise skip the logout event.
                if (it.code() == 401) {
                    SdkLog.debug("code=401 登录已过期")
                    // The event carries a null String, so subscribers to this key can only react
                    // to the fact of logout, not read a payload.
                    LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
                    // The message comes from a local string resource rather than the server's
                    // error body, so all 401s show the same text.
                    throw Errors.NetworkError(it.code(), StringUtils.getString(R.string.error_code_401))
                } else if (!it.isSuccessful) {
                    // errorBody() can be null, in which case null is passed on; parseError's
                    // result decides which code and message reach the caller.
                    val errorInfo = parseError(it.errorBody()?.byteStream())
                    if (errorInfo != null) {
                        SdkLog.debug("networkError code=${errorInfo.code} msg=${errorInfo.message}")
                        throw Errors.NetworkError(errorInfo.code, errorInfo.message)
                    } else {
                        SdkLog.debug("networkError code=${it.code()} msg=${it.message()}")
                        throw Errors.NetworkError(it.code(), it.message())
                    }
                }
                // Reached only for 2xx responses other than 401. Retrofit's body() is nullable, so
                // collectors may receive null.
                emit(it.body())
            }
        }

    /**
     * Same status handling as fetchAll, with did passed straight to the single-doctor endpoint.
     */
    suspend fun fetchDoctor(did: Int) =
        flow {
            api.getDoctor(did).let {
                if (it.code() == 401) {
                    SdkLog.debug("code=401 登录已过期")
                    LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
                    throw Errors.NetworkError(it.code(), StringUtils.getString(R.string.error_code_401))
                } else if (!it.isSuccessful) {
                    val errorInfo = parseError(it.errorBody()?.byteStream())
                    if (errorInfo != null) {
                        SdkLog.debug("networkError code=${errorInfo.code} msg=${errorInfo.message}")
                        throw Errors.NetworkError(errorInfo.code, errorInfo.message)
                    } else {
                        SdkLog.debug("networkError code=${it.code()} msg=${it.message()}")
                        throw Errors.NetworkError(it.code(), it.message())
                    }
                }
                emit(it.body())
            }
        }

    /**
     * Same status handling as fetchAll, for the rates endpoint, which takes no arguments.
     */
    suspend fun fetchRates() =
        flow {
            api.getRates().let {
                if (it.code() == 401) {
                    SdkLog.debug("code=401 登录已过期")
                    LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
                    throw Errors.NetworkError(it.code(), StringUtils.getString(R.string.error_code_401))
                } else if (!it.isSuccessful) {
                    val errorInfo = parseError(it.errorBody()?.byteStream())
                    if (errorInfo != null) {
                        SdkLog.debug("networkError code=${errorInfo.code} msg=${errorInfo.message}")
                        throw Errors.NetworkError(errorInfo.code, errorInfo.message)
                    } else {
                        SdkLog.debug("networkError code=${it.code()} msg=${it.message()}")
                        throw Errors.NetworkError(it.code(), it.message())
                    }
                }
                emit(it.body())
            }
        }

    /**
     * Same status handling as fetchAll, with the rates endpoint scoped by did.
     */
    suspend fun fetchDoctorRate(did: Int) =
        flow {
            api.getDoctorRate(did).let {
                if (it.code() == 401) {
                    SdkLog.debug("code=401 登录已过期")
                    LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
                    throw Errors.NetworkError(it.code(), StringUtils.getString(R.string.error_code_401))
                } else if (!it.isSuccessful) {
                    val errorInfo = parseError(it.errorBody()?.byteStream())
                    if (errorInfo != null) {
                        SdkLog.debug("networkError code=${errorInfo.code} msg=${errorInfo.message}")
                        throw Errors.NetworkError(errorInfo.code, errorInfo.message)
                    } else {
                        SdkLog.debug("networkError code=${it.code()} msg=${it.message()}")
                        throw Errors.NetworkError(it.code(), it.message())
                    }
                }
                emit(it.body())
            }
        }

    /**
     * Same status handling as fetchAll, keyed by pid rather than a doctor id.
     */
    suspend fun fetchPatientRecords(pid: Int) =
        flow {
            api.getPatientRecords(pid).let {
                if (it.code() == 401) {
                    SdkLog.debug("code=401 登录已过期")
                    LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
                    throw Errors.NetworkError(it.code(), StringUtils.getString(R.string.error_code_401))
                } else if (!it.isSuccessful) {
                    val errorInfo = parseError(it.errorBody()?.byteStream())
                    if (errorInfo != null) {
                        SdkLog.debug("networkError code=${errorInfo.code} msg=${errorInfo.message}")
                        throw Errors.NetworkError(errorInfo.code, errorInfo.message)
                    } else {
                        SdkLog.debug("networkError code=${it.code()} msg=${it.message()}")
                        throw Errors.NetworkError(it.code(), it.message())
                    }
                }
                emit(it.body())
            }
        }

    /**
     * With placeholders off, the paged list holds only loaded items. The factory makes a fresh
     * GetHDoctorRatePagingSource for did each time Paging invalidates, so no source instance is
     * reused.
     */
    fun pagedDoctorRates(
        did: Int,
        pageSize: Int = 20
    ) = Pager(
        config = PagingConfig(pageSize = pageSize, enablePlaceholders = false),
        pagingSourceFactory = { GetHDoctorRatePagingSource(api, did) }
    ).flow

    /**
     * Unlike the pagers, this is one request with 0 fixed as the middle argument and pageSize
     * passed through. Collecting it again repeats the same request; it never advances.
     */
    suspend fun fetchDoctorPage(did: Int, pageSize: Int) =
        flow {
            api.getDoctorPage(did, 0, pageSize).let {
                if (it.code() == 401) {
                    SdkLog.debug("code=401 登录已过期")
                    LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
                    throw Errors.NetworkError(it.code(), StringUtils.getString(R.string.error_code_401))
                } else if (!it.isSuccessful) {
                    val errorInfo = parseError(it.errorBody()?.byteStream())
                    if (errorInfo != null) {
                        SdkLog.debug("networkError code=${errorInfo.code} msg=${errorInfo.message}")
                        throw Errors.NetworkError(errorInfo.code, errorInfo.message)
                    } else {
                        SdkLog.debug("networkError code=${it.code()} msg=${it.message()}")
                        throw Errors.NetworkError(it.code(), it.message())
                    }
                }
                emit(it.body())
            }
        }

    /**
     * content and city are captured by the factory, so every source this Pager creates runs the
     * same query. A different search needs a new call, which builds a new Pager.
     */
    fun searchDoctors(
        content: String,
        city: String,
        pageSize: Int = 20
    ) = Pager(
        config = PagingConfig(pageSize = pageSize, enablePlaceholders = false),
        pagingSourceFactory = { QueryDoctorPagingSource(api, content, city) }
    ).flow

    /**
     * did and follow are combined into one SendHDoctorFollow passed to the API; the status
     * handling matches fetchAll.
     */
    suspend fun followDoctor(did: Int, follow: Boolean) =
        flow {
            api.followDoctor(SendHDoctorFollow(did, follow)).let {
                if (it.code() == 401) {
                    SdkLog.debug("code=401 登录已过期")
                    LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
                    throw Errors.NetworkError(it.code(), StringUtils.getString(R.string.error_code_401))
                } else if (!it.isSuccessful) {
                    val errorInfo = parseError(it.errorBody()?.byteStream())
                    if (errorInfo != null) {
                        SdkLog.debug("networkError code=${errorInfo.code} msg=${errorInfo.message}")
                        throw Errors.NetworkError(errorInfo.code, errorInfo.message)
                    } else {
                        SdkLog.debug("networkError code=${it.code()} msg=${it.message()}")
                        throw Errors.NetworkError(it.code(), it.message())
                    }
                }
                // Emits whatever body the follow call returns, possibly null, so callers should
                // not assume an object here.
                emit(it.body())
            }
        }
}
