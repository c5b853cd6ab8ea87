/*
 * Wraps the patient order endpoints of PatientApi as cold Kotlin flows, plus one Paging 3 stream
 * of order ratings. Each suspend method builds a flow that sends one request only when collected.
 * A 401 posts a null on the "EVENT_LOGOUT" bus channel and throws a localized NetworkError. Any
 * other failure throws a NetworkError built from what parseError reads or from the HTTP status,
 * and a success emits the body once. One lazily built api instance serves every method and every
 * paging source, and collecting a flow twice sends its request twice.
 */
package cc.rallatec.hardboiled.patient.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import api.ApiClient
import api.PatientApi
import base.BaseRepository
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.http.entity.Errors
import cc.rallatec.hardboiled.patient.http.request.SendOrderActivateRequest
import cc.rallatec.hardboiled.patient.http.request.SendOrderPlaceRequest
import cc.rallatec.hardboiled.patient.http.request.SendOrderRateRequest
import cc.rallatec.hardboiled.patient.http.request.UploadOrderInquiryRequest
import cc.rallatec.hardboiled.patient.paging.OrderRatePagingSource
import com.blankj.utilcode.util.StringUtils
import com.jeremyliao.liveeventbus.LiveEventBus
import kotlinx.coroutines.flow.flow
import app.support.SdkLog

/**
 * 订单仓库：处理订单相关的数据请求。
 */
class OrderRepository : BaseRepository() {

    /**
     * Built on first use and reused by every flow and every OrderRatePagingSource created here;
     * Kotlin's default lazy is synchronized, so concurrent first callers still share one instance.
     */
    private val api: PatientApi by lazy {
        ApiClient.getPatientApi()
    }

    /**
     * 获取订单详情。
     */
    suspend fun orderDetail(did: Int) = flow {
        // The call sits inside the flow builder, so nothing is sent until a collector starts, and
        // an exception thrown by the call itself reaches the collector unchanged.
        val response = api.getOrderDetail(did)
        val code = response.code()
        val msg = response.message()
        // This check must come before the isSuccessful check: a 401 is also unsuccessful, and
        // handling it there would skip the logout broadcast.
        if (code == 401) {
            SdkLog.debug("code=401 登录已过期")
            // Only the signal matters to subscribers, since the posted value is null.
            LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
            throw Errors.NetworkError(code, StringUtils.getString(StringResources.error_code_401))
        }
        if (!response.isSuccessful) {
            // When there is no error body, null is passed to parseError, which comes from
            // BaseRepository.
            val errorDetail = parseError(response.errorBody()?.byteStream())
            // A decoded error takes precedence over the HTTP status; for example, a 400 whose body
            // decodes to code 1003 throws NetworkError(1003, that message).
            if (errorDetail != null) {
                SdkLog.debug("networkError code=${errorDetail.code} msg=${errorDetail.message}")
                throw Errors.NetworkError(errorDetail.code, errorDetail.message)
            }
            // This is the fallback when nothing could be decoded; for example, a 404 throws
            // NetworkError(404, the HTTP reason phrase).
            SdkLog.debug("networkError code=$code msg=$msg")
            throw Errors.NetworkError(code, msg)
        }
        // The flow emits exactly one value and then completes; body() can be null even on success,
        // and that null is emitted as is.
        emit(response.body())
    }

    /**
     * 订单评价的分页数据流。
     */
    fun orderRatePages(pageSize: Int = 20) =
        Pager(
            config = PagingConfig(pageSize = pageSize, enablePlaceholders = false),
            pagingSourceFactory = { OrderRatePagingSource(api) }
        ).flow

    /**
     * 查询支付状态（根据交易号）。
     */
    suspend fun paymentStatus(tradeNumber: String) = flow {
        // Same checks as orderDetail; the trade number is forwarded unchanged, so an empty string
        // still produces a request.
        val response = api.getPaymentStatus(tradeNumber)
        val code = response.code()
        val msg = response.message()
        if (code == 401) {
            SdkLog.debug("code=401 登录已过期")
            LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
            throw Errors.NetworkError(code, StringUtils.getString(StringResources.error_code_401))
        }
        if (!response.isSuccessful) {
            val errorDetail = parseError(response.errorBody()?.byteStream())
            if (errorDetail != null) {
                SdkLog.debug("networkError code=${errorDetail.code} msg=${errorDetail.message}")
                throw Errors.NetworkError(errorDetail.code, errorDetail.message)
            }
            SdkLog.debug("networkError code=$code msg=$msg")
            throw Errors.NetworkError(code, msg)
        }
        emit(response.body())
    }

    /**
     * 获取订单记录。
     */
    suspend fun orderRecord(did: Int) = flow {
        // Same 401, decoded-error and status fallback chain as orderDetail, applied to the record
        // endpoint.
        val response = api.getOrderRecord(did)
        val code = response.code()
        val msg = response.message()
        if (code == 401) {
            SdkLog.debug("code=401 登录已过期")
            LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
            throw Errors.NetworkError(code, StringUtils.getString(StringResources.error_code_401))
        }
        if (!response.isSuccessful) {
            val errorDetail = parseError(response.errorBody()?.byteStream())
            if (errorDetail != null) {
                SdkLog.debug("networkError code=${errorDetail.code} msg=${errorDetail.message}")
                throw Errors.NetworkError(errorDetail.code, errorDetail.message)
            }
            SdkLog.debug("networkError code=$code msg=$msg")
            throw Errors.NetworkError(code, msg)
        }
        emit(response.body())
    }

    /**
     * 激活订单。
     */
    suspend fun activateOrder(did: Int) = flow {
        // The id is wrapped in SendOrderActivateRequest; collecting this flow again sends the
        // activation again.
        val response = api.activateOrder(SendOrderActivateRequest(did))
        val code = response.code()
        val msg = response.message()
        if (code == 401) {
            SdkLog.debug("code=401 登录已过期")
            LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
            throw Errors.NetworkError(code, StringUtils.getString(StringResources.error_code_401))
        }
        if (!response.isSuccessful) {
            val errorDetail = parseError(response.errorBody()?.byteStream())
            if (errorDetail != null) {
                SdkLog.debug("networkError code=${errorDetail.code} msg=${errorDetail.message}")
                throw Errors.NetworkError(errorDetail.code, errorDetail.message)
            }
            SdkLog.debug("networkError code=$code msg=$msg")
            throw Errors.NetworkError(code, msg)
        }
        emit(response.body())
    }

    /**
     * 下单。
     */
    suspend fun placeOrder(did: Int, pack: Boolean) = flow {
        // The pack flag is forwarded in SendOrderPlaceRequest with no local check, and each
        // collection of the returned flow places a separate request.
        val response = api.placeOrder(SendOrderPlaceRequest(did, pack))
        val code = response.code()
        val msg = response.message()
        if (code == 401) {
            SdkLog.debug("code=401 登录已过期")
            LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
            throw Errors.NetworkError(code, StringUtils.getString(StringResources.error_code_401))
        }
        if (!response.isSuccessful) {
            val errorDetail = parseError(response.errorBody()?.byteStream())
            if (errorDetail != null) {
                SdkLog.debug("networkError code=${errorDetail.code} msg=${errorDetail.message}")
                throw Errors.NetworkError(errorDetail.code, errorDetail.message)
            }
            SdkLog.debug("networkError code=$code msg=$msg")
            throw Errors.NetworkError(code, msg)
        }
        emit(response.body())
    }

    /**
     * 提交订单评价。
     */
    suspend fun rateOrder(oid: String, content: String, score: Int) = flow {
        // No range check on score and no check on content happen here; both go to the server as
        // given.
        val response = api.rateOrder(SendOrderRateRequest(oid, content, score))
        val code = response.code()
        val msg = response.message()
        if (code == 401) {
            SdkLog.debug("code=401 登录已过期")
            LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
            throw Errors.NetworkError(code, StringUtils.getString(StringResources.error_code_401))
        }
        if (!response.isSuccessful) {
            val errorDetail = parseError(response.errorBody()?.byteStream())
            if (errorDetail != null) {
                SdkLog.debug("networkError code=${errorDetail.code} msg=${errorDetail.message}")
                throw Errors.NetworkError(errorDetail.code, errorDetail.message)
            }
            SdkLog.debug("networkError code=$code msg=$msg")
            throw Errors.NetworkError(code, msg)
        }
        emit(response.body())
    }

    /**
     * 图文问诊图文上传。
     */
    suspend fun uploadInquiry(did: Int, images: List<UploadOrderInquiryRequest.Image>, text: String) = flow {
        // The image list and text are sent without local checks, so an empty list or empty text
        // still produces a request.
        val response = api.uploadOrderInquiry(UploadOrderInquiryRequest(did, images, text))
        val code = response.code()
        val msg = response.message()
        if (code == 401) {
            SdkLog.debug("code=401 登录已过期")
            LiveEventBus.get<String>("EVENT_LOGOUT").post(null)
            throw Errors.NetworkError(code, StringUtils.getString(StringResources.error_code_401))
        }
        if (!response.isSuccessful) {
            val errorDetail = parseError(response.errorBody()?.byteStream())
            if (errorDetail != null) {
                SdkLog.debug("networkError code=${errorDetail.code} msg=${errorDetail.message}")
                throw Errors.NetworkError(errorDetail.code, errorDetail.message)
            }
            SdkLog.debug("networkError code=$code msg=$msg")
            throw Errors.NetworkError(code, msg)
        }
        // On success, the upload response body is emitted once, and it may be null as in the other
        // methods.
        emit(response.body())
    }
}
