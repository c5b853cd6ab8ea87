/*
 * Declares the patient backend's endpoints as Retrofit suspend functions, which ApiClient turns
 * into an implementation through createService. Each call resumes with the whole Response for any
 * HTTP status, so callers check isSuccessful and read body() or errorBody() themselves; only
 * network or conversion failures throw. Every path starts with a slash, so Retrofit resolves it
 * against the host of the base URL and drops any path the base URL carries. Where the type is
 * Response<Unit>, the body is ignored and only the status shows success.
 */
package api

import cc.rallatec.hardboiled.patient.http.request.LoginRequest
import cc.rallatec.hardboiled.patient.http.request.SendFeedbackRequest
import cc.rallatec.hardboiled.patient.http.request.SendImAudioRequest
import cc.rallatec.hardboiled.patient.http.request.SendImCustomerTextRequest
import cc.rallatec.hardboiled.patient.http.request.SendImImageRequest
import cc.rallatec.hardboiled.patient.http.request.SendImTextRequest
import cc.rallatec.hardboiled.patient.http.request.UpdateAvatarRequest
import cc.rallatec.hardboiled.patient.http.request.UpdateNicknameRequest
import cc.rallatec.hardboiled.patient.http.request.UploadHealthDevicesRequest
import cc.rallatec.hardboiled.patient.http.request.UploadHealthEhsRequest
import cc.rallatec.hardboiled.patient.http.request.UploadHealthIIEFRequest
import cc.rallatec.hardboiled.patient.http.request.UploadPushDevicesRequest
import cc.rallatec.hardboiled.patient.http.request.UploadUserFileRequest
import cc.rallatec.hardboiled.patient.http.response.GetAliOss
import cc.rallatec.hardboiled.patient.http.response.GetHealthEdDetail
import cc.rallatec.hardboiled.patient.http.response.GetHealthEhs
import cc.rallatec.hardboiled.patient.http.response.GetHealthIIEF
import cc.rallatec.hardboiled.patient.http.response.GetImCustomerMsg
import cc.rallatec.hardboiled.patient.http.response.GetImMsg
import cc.rallatec.hardboiled.patient.http.response.Login
import cc.rallatec.hardboiled.patient.http.response.QueryHealthEdRecord
import cc.rallatec.hardboiled.patient.http.response.QueryMyInfo
import cc.rallatec.hardboiled.patient.http.response.QueryUserFile
import cc.rallatec.hardboiled.patient.http.response.SendOrderPlace
import cc.rallatec.hardboiled.patient.http.response.SendImText
import cc.rallatec.hardboiled.patient.http.request.SendHDoctorFollow
import cc.rallatec.hardboiled.patient.http.request.SendOrderActivateRequest
import cc.rallatec.hardboiled.patient.http.request.SendOrderPlaceRequest
import cc.rallatec.hardboiled.patient.http.request.SendOrderRateRequest
import cc.rallatec.hardboiled.patient.http.request.UploadOrderInquiryRequest
import cc.rallatec.hardboiled.patient.http.response.GetCityOriginal
import cc.rallatec.hardboiled.patient.http.response.GetDoctorInfo
import cc.rallatec.hardboiled.patient.http.response.GetDoctorIsFollow
import cc.rallatec.hardboiled.patient.http.response.GetDoctorProduct
import cc.rallatec.hardboiled.patient.http.response.GetDoctorRate
import cc.rallatec.hardboiled.patient.http.response.QueryDoctor
import cc.rallatec.hardboiled.patient.http.response.QueryOrderOpened
import cc.rallatec.hardboiled.patient.http.response.QueryOrderRate
import cc.rallatec.hardboiled.patient.http.response.QueryOrderStatus
import cc.rallatec.hardboiled.patient.http.response.QueryOrderUsable
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * The patient backend. Every call but the code request and login needs the session cookie that
 * CookieInterceptor adds; bodies use the field names of http/request and http/response.
 */
interface PatientApi {

    // Account

    @FormUrlEncoded
    @POST("/v1/user/phone_code")
    suspend fun sendVerificationCode(
        @Field("phone") phone: String, @Field("timestamp") timestamp: String, @Field("sign") sign: String
    ): Response<Unit>

    /**
     * The Login body is present only on a successful status. On failure body() is null and the
     * reason is in errorBody.
     */
    @POST("/v1/user/login")
    suspend fun login(@Body request: LoginRequest): Response<Login>

    /**
     * Sends no parameter, so which user's info comes back depends on the session alone.
     */
    @GET("/v1/user/info")
    suspend fun fetchPatientList(): Response<QueryMyInfo>

    /**
     * An empty POST whose outcome shows only in the status.
     */
    @POST("/v1/user/logout")
    suspend fun fetchPatientInfo(): Response<Unit>

    /**
     * Also an empty POST, but to the logoff path, which is separate from the logout path above.
     */
    @POST("/v1/user/logoff")
    suspend fun fetchCurrentUser(): Response<Unit>

    /**
     * A PUT whose body is the request object. Avatar and nickname are changed by separate calls.
     */
    @PUT("/v1/user/avatar")
    suspend fun updateAvatar(@Body request: UpdateAvatarRequest): Response<Unit>

    @PUT("/v1/user/nickname")
    suspend fun updateNickname(@Body request: UpdateNicknameRequest): Response<Unit>

    /**
     * Shares its path with uploadUserFile below: the GET sends uid in the query, the POST sends a
     * body.
     */
    @GET("/v1/user/file")
    suspend fun fetchUserById(@Query("uid") uid: Int): Response<QueryUserFile>

    @POST("/v1/user/file")
    suspend fun uploadUserFile(@Body request: UploadUserFileRequest): Response<Unit>

    // Devices

    @POST("/v1/device/health")
    suspend fun uploadHealthDevices(@Body request: UploadHealthDevicesRequest): Response<Unit>

    /**
     * Like uploadHealthDevices above, it reports only a status.
     */
    @POST("/v1/device/push")
    suspend fun uploadPushDevices(@Body request: UploadPushDevicesRequest): Response<Unit>

    // System

    @GET("/v1/system/oss_sts")
    suspend fun fetchResponse(): Response<GetAliOss>

    /**
     * The whole city list comes in one response, with no paging.
     */
    @GET("/v1/system/cities")
    suspend fun fetchData(): Response<List<GetCityOriginal>>

    /**
     * The body is left untyped as Any?, so the caller must inspect its shape. Both platform and
     * version_code go into the query as numbers.
     */
    @GET("/v1/system/version")
    suspend fun checkUpdate(@Query("platform") platform: Int, @Query("version_code") versionCode: Int): Response<Any?>

    @Streaming
    @GET
    suspend fun downloadFile(@Url url: String): Response<ResponseBody>

    /**
     * Like checkUpdate, its body is untyped Any?.
     */
    @POST("/v1/system/feedback")
    suspend fun sendFeedback(@Body request: SendFeedbackRequest): Response<Any?>

    // Health data: the latest EHS score and IIEF-5 answers, and the ED records

    @GET("/v1/health/ehs")
    suspend fun getByUid(@Query("uid") uid: Int): Response<GetHealthEhs>

    /**
     * Posts to the same path that getByUid reads from.
     */
    @POST("/v1/health/ehs")
    suspend fun uploadEhsScore(@Body request: UploadHealthEhsRequest): Response<Unit>

    /**
     * Reads the IIEF answers by uid and is the counterpart of uploadIiefScores below.
     */
    @GET("/v1/health/iief")
    suspend fun getByTag(@Query("uid") uid: Int): Response<GetHealthIIEF>

    @POST("/v1/health/iief")
    suspend fun uploadIiefScores(@Body request: UploadHealthIIEFRequest): Response<Unit>

    /**
     * This and the next call take the same uid and time pair. This one returns the records and the
     * next returns their detail entries.
     */
    @GET("/v1/health/ed_records")
    suspend fun getByUidTime(@Query("uid") uid: Int, @Query("time") time: Int): Response<List<QueryHealthEdRecord>>

    @GET("/v1/health/ed_detail")
    suspend fun getRangeByUidTime(@Query("uid") uid: Int, @Query("time") time: Int): Response<List<GetHealthEdDetail>>

    /**
     * The body is a bare MutableList<Any>, so the type puts no limit on what the list holds. The
     * converter serializes whatever the caller puts in it.
     */
    @POST("/v1/health/ed_records")
    suspend fun uploadList(@Body list: MutableList<Any>): Response<Unit>

    // Messages

    @GET("/v1/im/messages")
    suspend fun getSettings(): Response<List<GetImMsg>>

    /**
     * All service messages come in one unpaged list.
     */
    @GET("/v1/im/service_messages")
    suspend fun getUserInfo(): Response<List<GetImCustomerMsg>>

    /**
     * Only text sending returns a body, SendImText. The image, audio and service text sends report
     * only a status.
     */
    @POST("/v1/im/text")
    suspend fun sendText(@Body request: SendImTextRequest): Response<SendImText>

    @POST("/v1/im/image")
    suspend fun sendImages(@Body request: SendImImageRequest): Response<Unit>

    @POST("/v1/im/audio")
    suspend fun sendAudio(@Body request: SendImAudioRequest): Response<Unit>

    @POST("/v1/im/service_text")
    suspend fun sendCustomerText(@Body request: SendImCustomerTextRequest): Response<Unit>

    // Doctors

    @GET("/v1/doctor/search")
    suspend fun queryDoctors(
        @Query("content") content: String, @Query("city") city: String, @Query("page") page: Int, @Query("size") size: Int
    ): Response<List<QueryDoctor>>

    @GET("/v1/doctor/info")
    suspend fun getDoctor(@Query("did") did: Int): Response<GetDoctorInfo>

    @GET("/v1/doctor/product")
    suspend fun getPatientRecords(@Query("did") did: Int): Response<GetDoctorProduct>

    /**
     * Resumes with GetDoctorIsFollow for one did. followDoctor below is the call that changes it.
     */
    @GET("/v1/doctor/is_follow")
    suspend fun getDoctorRate(@Query("did") did: Int): Response<GetDoctorIsFollow>

    @POST("/v1/doctor/follow")
    suspend fun followDoctor(@Body request: SendHDoctorFollow): Response<Unit>

    /**
     * This and getRates both return an unpaged List<QueryDoctor>, from the followed and inquired
     * paths.
     */
    @GET("/v1/doctor/followed")
    suspend fun getAllDoctors(): Response<List<QueryDoctor>>

    @GET("/v1/doctor/inquired")
    suspend fun getRates(): Response<List<QueryDoctor>>

    /**
     * GetHDoctorRatePagingSource calls this one page per load, starting at page 0.
     */
    @GET("/v1/doctor/rates")
    suspend fun getDoctorPage(@Query("did") did: Int, @Query("page") page: Int, @Query("size") size: Int): Response<List<GetDoctorRate>>

    // Orders

    @GET("/v1/order/opened")
    suspend fun getOrderDetail(@Query("did") did: Int): Response<QueryOrderOpened>

    @GET("/v1/order/usable")
    suspend fun getOrderRecord(@Query("did") did: Int): Response<QueryOrderUsable>

    /**
     * tradeNumber is the out_trade_no carried by the SendOrderPlace that placeOrder returns.
     */
    @GET("/v1/order/status")
    suspend fun getPaymentStatus(@Query("out_trade_no") tradeNumber: String): Response<QueryOrderStatus>

    /**
     * The SendOrderPlace it returns holds the trade number for getPaymentStatus and the fields for
     * the payment request.
     */
    @POST("/v1/order/place")
    suspend fun placeOrder(@Body request: SendOrderPlaceRequest): Response<SendOrderPlace>

    @POST("/v1/order/activate")
    suspend fun activateOrder(@Body request: SendOrderActivateRequest): Response<Unit>

    /**
     * The request carries the picked pictures as UploadOrderInquiryRequest.Image, the same type
     * that ImageGridAdapter shows.
     */
    @POST("/v1/order/inquiry")
    suspend fun uploadOrderInquiry(@Body request: UploadOrderInquiryRequest): Response<Unit>

    @POST("/v1/order/rate")
    suspend fun rateOrder(@Body request: SendOrderRateRequest): Response<Unit>

    /**
     * Returns one page per call; the caller chooses page and size.
     */
    @GET("/v1/order/records")
    suspend fun getOrderRecords(@Query("page") page: Int, @Query("size") size: Int): Response<List<QueryOrderRate>>
}
