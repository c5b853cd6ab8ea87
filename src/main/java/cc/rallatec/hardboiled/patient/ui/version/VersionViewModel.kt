/*
 * Downloads a file through DownloadRepository and turns its DownloadStatus stream into LiveData
 * that VersionActivity observes. The flow runs on IO and is collected on Main; progress becomes a
 * percentage, success posts the file Uri, and failures or exceptions post an error string.
 */
package cc.rallatec.hardboiled.patient.ui.version

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.http.entity.DownloadStatus
import cc.rallatec.hardboiled.patient.repository.DownloadRepository
import com.blankj.utilcode.util.StringUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class VersionViewModel : BaseViewModel() {

    /**
     * Created on the first startDownload call.
     */
    private val repository by lazy { DownloadRepository() }

    private val messageLiveData = MutableLiveData<String>()
    private val loadingLiveData = MutableLiveData(false)
    private val progressLiveData = MutableLiveData(0)
    private val uriLiveData = MutableLiveData<Uri>()

    /**
     * These public properties reference the same objects as the private fields above.
     */
    val message: MutableLiveData<String> = messageLiveData
    val loading: MutableLiveData<Boolean> = loadingLiveData
    val progress: MutableLiveData<Int> = progressLiveData
    val downloadUri: MutableLiveData<Uri> = uriLiveData

    fun startDownload(name: String, url: String) {
        viewModelScope.launch(Dispatchers.Main) {
            // Loading goes back to false only on success, a failure status or an exception;
            // progress updates leave it true.
            loadingLiveData.postValue(true)

            repository.download(name, url)
                .flowOn(Dispatchers.IO)
                .catch {
                    it.printStackTrace()
                    messageLiveData.postValue(StringUtils.getString(R.string.error_download))
                    loadingLiveData.postValue(false)
                }
                .onCompletion {
                }
                .collect {
                    handleStatus(it)
                }
        }
    }

    private fun handleStatus(status: DownloadStatus) {
        if (status is DownloadStatus.DownloadProcess) {
            // The fraction is scaled and truncated, e.g. 0.456 becomes 45.
            progressLiveData.postValue((status.process * 100).toInt())
        } else if (status is DownloadStatus.DownloadSuccess) {
            uriLiveData.postValue(status.uri)
            loadingLiveData.postValue(false)
        } else if (status is DownloadStatus.DownloadFailure) {
            messageLiveData.postValue(StringUtils.getString(R.string.error_download))
            loadingLiveData.postValue(false)
        }
    }

}
