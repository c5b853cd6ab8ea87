/*
 * Posts an audio-send error text built from the resource and throwable to the toast LiveData.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import androidx.lifecycle.MutableLiveData
import cc.rallatec.hardboiled.patient.StringResources
import app.support.DoctorTitles

internal fun audioSendError(toast: MutableLiveData<String>, it: Throwable) {
    toast.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_im_audio_send, it))
}
