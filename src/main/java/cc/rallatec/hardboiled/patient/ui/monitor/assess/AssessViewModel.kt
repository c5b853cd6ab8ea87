/*
 * Uploads an EHS score or five IIEF scores and reports each outcome through LiveData. Each submit
 * resets its saved flag, runs the repository flow on the IO dispatcher, sets the flag to true for
 * each emitted value, and posts upstream failures to the shared errorMessage.
 */
package cc.rallatec.hardboiled.patient.ui.monitor.assess

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.repository.PatientRepository2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import app.support.DoctorTitles

class AssessViewModel : BaseViewModel() {
    /**
     * Built on the first submit call, not when the view model is created.
     */
    private val repository by lazy { PatientRepository2() }

    /**
     * The text comes from that upload's own error resource plus the exception.
     */
    val errorMessage = MutableLiveData<String>()

    val assessmentSaved = MutableLiveData(false)

    val scoreSaved = MutableLiveData(false) // submit 成功时发出通知

    fun submitScore(score: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            // Reset first so repeat submits show false then true; a failed or empty flow leaves it
            // false.
            scoreSaved.postValue(false)

            repository.uploadEhsScore(score)
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    errorMessage.postValue(
                        DoctorTitles.helper.getErrorMessage(StringResources.error_health_ehs_upload, e)
                    )
                }
                .onCompletion{}
                .collect {
                    scoreSaved.postValue(true)
                }

        }
    }

    fun submitAssessment(s1: Int, s2: Int, s3: Int, s4: Int, s5: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            // Same reset as submitScore; all five scores go in one upload.
            assessmentSaved.postValue(false)

            repository.uploadIiefScores(s1, s2, s3, s4, s5)
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    errorMessage.postValue(
                        DoctorTitles.helper.getErrorMessage(StringResources.error_health_iief_upload, e)
                    )
                }
                .onCompletion{}
                .collect {
                    assessmentSaved.postValue(true)
                }

        }
    }
}
