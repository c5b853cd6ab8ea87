/*
 * Ends the loading state by posting false, which postValue allows from background threads.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import androidx.lifecycle.MutableLiveData

private fun clearLoading(loading: MutableLiveData<Boolean>) {
    loading.postValue(false)
}
