/*
 * Sends feedback through the repository's flow and reports progress to the activity as three
 * LiveData values. Each submit sets loading to true and resets success. A failure posts an error
 * message, completion clears loading, and each value the flow emits sets success to true.
 */
package cc.rallatec.hardboiled.patient.ui.mine.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import app.support.DoctorTitles

import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.repository.PatientRepository3

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class FeedbackViewModel : BaseViewModel() {
    /**
     * Created lazily, on the first submit.
     */
    private val repository by lazy {
        PatientRepository3()
    }

    val loading = MutableLiveData(false)
    val error = MutableLiveData<String>()
    val success = MutableLiveData(false)

    fun submit(contact: String, content: String) {
        viewModelScope.launch(Dispatchers.Main) {
            loading.postValue(true)
            success.postValue(false)
            // flowOn moves the upstream send onto IO, and catch handles only upstream exceptions
            // by turning them into a message.
            repository.sendFeedback(contact, content).flowOn(Dispatchers.IO).catch {
                error.postValue(
                    DoctorTitles.helper.getErrorMessage(
                        StringResources.error_system_feedback_send,
                        it
                    )
                )
            }.onCompletion {
                // This runs whether the flow finishes normally or fails, so the dialog is always
                // dismissed.
                loading.postValue(false)
            }.collectLatest {
                // If the flow emits nothing, success stays false and the screen stays open.
                success.postValue(true)
            }
        }
    }
}
