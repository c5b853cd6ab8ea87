package cc.rallatec.hardboiled.patient.repository

import android.webkit.MimeTypeMap
import cc.rallatec.hardboiled.patient.base.MyApplication
import cc.rallatec.hardboiled.patient.http.entity.DownloadStatus
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.UriUtils
import base.BaseRepository
import api.ApiClient
import api.PatientApi
import kotlinx.coroutines.flow.flow
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import retrofit2.HttpException

/**
 *
 * @Description     文件下载
 */
class DownloadRepository : BaseRepository() {
    private val api: PatientApi by lazy { ApiClient.getPatientApi() }

    fun download(name: String, url: String) = flow {
        val response = api.downloadFile(url)
        // An HTTP error has no body; the caller is told of the failure.
        val responseBody = response.body() ?: return@flow emit(DownloadStatus.DownloadFailure(HttpException(response)))//文件流
        val totalBytes = responseBody.contentLength() // 总文件大小
        val mimeType = responseBody.contentType().toString()//type

        val inputStream = responseBody.byteStream()
        val application = MyApplication.getInstance()
        val cacheFile =
            File("${application.externalCacheDir}${File.separator}apk", "${name}.${MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType)}")

        var outputStream: FileOutputStream? = null
        try {
            FileUtils.delete(cacheFile)
            cacheFile.parentFile?.mkdirs()
            outputStream = FileOutputStream(cacheFile)
            val buffer = ByteArray(1024 * 8)
            var offset: Int
            var downloadedBytes = 0
            val bufferedInputStream = BufferedInputStream(inputStream, 1024 * 8)
            while (bufferedInputStream.read(buffer, 0, buffer.size).also { offset = it } != -1) {
                outputStream.write(buffer, 0, offset)
                downloadedBytes += offset
                emit(
                    DownloadStatus.DownloadProcess(
                        current = downloadedBytes.toLong(),
                        total = totalBytes,
                        process = (downloadedBytes.toFloat() / totalBytes),
                    )
                )
            }
        } catch (e: IOException) {
            // Only the file and network failures; what the collector throws (its cancellation
            // too) is not caught here, as a flow must not emit after it.
            e.printStackTrace()
            emit(DownloadStatus.DownloadFailure(e))
            return@flow
        } finally {
            // Closed on every path, and before the success below is emitted.
            outputStream?.close()
            responseBody.close()
        }
        emit(DownloadStatus.DownloadSuccess(UriUtils.file2Uri(cacheFile)))
    }
}
