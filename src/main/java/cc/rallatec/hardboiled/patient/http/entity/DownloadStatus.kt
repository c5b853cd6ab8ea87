/*
 * Models a download's state as one of three cases: success with a Uri, failure with a throwable,
 * or progress.
 */
package cc.rallatec.hardboiled.patient.http.entity

import android.net.Uri

sealed class DownloadStatus {
    class DownloadSuccess(val uri: Uri) : DownloadStatus()
    class DownloadFailure(val throwable: Throwable) : DownloadStatus()
    class DownloadProcess(val current: Long, val total: Long, val process: Float) : DownloadStatus()
}
