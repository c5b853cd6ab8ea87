/*
 * Uploads local files to an OSS bucket with temporary credentials and turns the SDK's callback
 * completion into a suspending result. initClient must run first: it wraps the credentials in a
 * provider, builds the one shared client and restarts the two-hour window that isTokenValid
 * checks. uploadFile sends one put request and suspends until UploadCallback resumes it with a
 * success URL or a failure. If no client has been built, the request is never sent and the call
 * never resumes.
 */
package app.support

import cc.rallatec.hardboiled.patient.bean.AliOssResult
import cc.rallatec.hardboiled.patient.base.MyApplication
import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object OssUploader {

    private var tokenIssuedAt: Long = 0

    private var client: OSS? = null

    /**
     * The system property patient.oss.endpoint when it is set (the start command and the tests
     * point it at the stand-in's store on this machine, which serves objects by path, as
     * http://host:port/<bucket>/<key>), else the region endpoint the app was built for.
     */
    private val endpoint: String? = System.getProperty("patient.oss.endpoint")

    fun isTokenValid(): Boolean {
        val now = System.currentTimeMillis()
        // Validity runs from the last initClient call, not from the expiration string; before any
        // call tokenIssuedAt is 0, so this is false. 2 * 60 * 60 * 1000 is 7,200,000 ms.
        return (now - tokenIssuedAt) <= 2 * 60 * 60 * 1000
    }

    /**
     * 初始化 OSSClient
     */
    fun initClient(
        accessKeyId: String,
        accessKeySecret: String,
        securityToken: String,
        expiration: String
    ) {
        tokenIssuedAt = System.currentTimeMillis()

        val provider = TokenProvider(
            accessKeyId,
            accessKeySecret,
            securityToken,
            expiration
        )
        // Connections and reads time out after 15 seconds, at most 5 requests run at once, and a
        // failed request is retried up to twice.
        val conf = ClientConfiguration().apply {
            connectionTimeout = 15_000
            socketTimeout = 15_000
            maxConcurrentRequest = 5
            maxErrorRetry = 2
        }
        client = OSSClient(
            MyApplication.getInstance(),
            endpoint ?: "oss-cn-shenzhen.aliyuncs.com",
            provider,
            conf
        )
    }

    /**
     * @param filePath  本地文件路径
     * @param fileName  对象名（上传时加上 h_cloud/ 前缀）
     * @param progress  (uploaded, total) -> Unit 回调
     * @return AliOssResult
     */
    suspend fun uploadFile(
        filePath: String,
        fileName: String,
        progress: (uploaded: Long, total: Long) -> Unit
    ) = suspendCoroutine<AliOssResult> { cont ->
        val request = PutObjectRequest("fs-01", "h_cloud/$fileName", filePath).apply {
            // The SDK checks a CRC64 checksum of the uploaded data.
            setCRC64(OSSRequest.CRC64Config.YES)
            progressCallback = ProgressListener(progress)
        }
        client?.asyncPutObject(request, UploadCallback(cont, fileName))
    }

    /* ---------- 进度监听 ---------- */
    private class ProgressListener(
        private val progress: (Long, Long) -> Unit
    ) : OSSProgressCallback<PutObjectRequest> {
        override fun onProgress(
            request: PutObjectRequest?,
            currentSize: Long,
            totalSize: Long
        ) {
            progress(currentSize, totalSize)
        }
    }

    /* ---------- 上传回调 ---------- */
    private class UploadCallback(
        private val continuation: Continuation<AliOssResult>,
        private val objectName: String
    ) : OSSCompletedCallback<PutObjectRequest, PutObjectResult> {

        override fun onSuccess(
            request: PutObjectRequest?,
            result: PutObjectResult
        ) {
            result.serverCallbackReturnBody
            // With an endpoint override the URL is path style, endpoint then bucket then key;
            // otherwise the bucket is a subdomain of the region host. Both keep the h_cloud/
            // prefix used in the request.
            continuation.resume(
                AliOssResult.success(endpoint?.let { "$it/fs-01/h_cloud/$objectName" }
                    ?: "https://fs-01.oss-cn-shenzhen.aliyuncs.com/h_cloud/$objectName")
            )
        }

        override fun onFailure(
            request: PutObjectRequest?,
            clientExcepion: ClientException?,
            serviceException: ServiceException?
        ) {
            clientExcepion?.printStackTrace()
            serviceException?.printStackTrace()
            // Failure also resumes normally rather than throwing, so callers must check the
            // AliOssResult; either exception may be null.
            continuation.resume(
                AliOssResult.failure(
                    clientExcepion,
                    serviceException
                )
            )
        }
    }

    /* ---------- Token 提供器 ---------- */
    private class TokenProvider(
        private val accessKeyId: String,
        private val accessKeySecret: String,
        private val securityToken: String,
        private val expiration: String
    ) : OSSFederationCredentialProvider() {

        /**
         * The same fixed credentials are returned every time; new ones take effect only through
         * another initClient call, which replaces the client.
         */
        override fun getFederationToken(): OSSFederationToken =
            OSSFederationToken(
                accessKeyId,
                accessKeySecret,
                securityToken,
                expiration
            )
    }
}
