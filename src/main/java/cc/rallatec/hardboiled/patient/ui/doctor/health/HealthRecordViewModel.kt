/*
 * Loads a user's profile and uploads a health record, reporting progress and results through
 * LiveData that the UI observes. Each request starts on the main thread, and its repository flow
 * runs on the IO dispatcher. Errors and null or invalid input set message. loading is cleared when
 * a flow completes. A loaded profile is written as a summary string into UserSession and posted to
 * file. saveRecord checks its fields before uploading and sets saved when the server responds.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.health

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.http.response.QueryUserFile
import cc.rallatec.hardboiled.patient.repository.UserRepository

import app.support.CountdownFormatter
import app.support.DoctorTitles
import app.support.UserSession

import com.blankj.utilcode.util.StringUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion

class HealthRecordViewModel : BaseViewModel()
{
    val loading = MutableLiveData(false)

    val message = MutableLiveData<String>()

    val name = MutableLiveData("")

    /**
     * Holds milliseconds, because saveRecord divides it by 1000 to get seconds; zero means not
     * entered.
     */
    val age = MutableLiveData(0L)

    /**
     * Zero counts as missing in saveRecord, as it does for weight.
     */
    val height = MutableLiveData(0)

    val weight = MutableLiveData(0)

    val file = MutableLiveData<QueryUserFile>()

    /**
     * Reset to false before each upload, so observers see a new false-to-true change for every
     * successful save.
     */
    val saved = MutableLiveData(false)

    private val repository by lazy { UserRepository() }

    fun loadUserFile(uid: Int)
    {
        viewModelScope.launch(Dispatchers.Main) {
            loading.postValue(true);

            repository
                .fetchUserById(uid)
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    message.postValue(
                        DoctorTitles.helper.getErrorMessage(StringResources.error_user_file_get, e)
                    )
                }
                .onCompletion {
                    // Runs after success, after an error caught above, and on cancellation, so the
                    // spinner is always cleared.
                    loading.postValue(false)
                }
                .collect { profile ->
                    if (profile != null)
                    {
                        // The session summary is updated before file is posted, so observers of
                        // file can read the new summary.
                        showUserFile(profile)
                        file.postValue(profile)
                    }
                    else
                    {
                        // A null profile is reported with the same text as a failed fetch, but
                        // without exception details.
                        message.postValue(StringUtils.getString(StringResources.error_user_file_get))
                    }
                }
        }
    }

    private fun showUserFile(file: QueryUserFile)
    {
        // The summary is cleared only when both fields are missing; an empty name with a birthday
        // still gives a string that starts with a space.
        if (file.birthday == 0 && file.name.isEmpty())
        {
            UserSession.helper.healthRecord = ""
        }
        else
        {
            // birthday is given in seconds
            val date = CountdownFormatter.helper.formatDate(file.birthday * 1000L)
            UserSession.helper.healthRecord =
                "${file.name} ${date}${StringUtils.getString(StringResources.age)}"
        }
    }

    /**
     * Each failing check sets message and stops, so the user sees only the first problem, in the
     * order name, age, height, weight.
     */
    fun saveRecord(
        married: Int,
        bear: Int,
        sexualLife: Int,
        morningWood: Int,
        woodStatus: Int,
        startTime: Int,
        disease: String,
        trauma: String,
        medicine: String,
        smoke: Int,
        drink: Int
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            // Trimming rejects a name made only of whitespace.
            val name = name.value?.run { trim() }
            if (name.isNullOrEmpty()) {
                message.setValue(StringUtils.getString(StringResources.health_record_name))
                return@launch
            }

            val age = age.value
            if (age == null || age == 0L) {
                message.setValue(StringUtils.getString(StringResources.health_record_age))
                return@launch
            }

            val height = height.value
            if (height == null || height == 0) {
                message.setValue(StringUtils.getString(StringResources.health_record_height))
                return@launch
            }

            val weight = weight.value
            if (weight == null || weight == 0) {
                message.setValue(StringUtils.getString(StringResources.health_record_weight))
                return@launch
            }

            loading.postValue(true)
            saved.postValue(false)

            // Arguments are passed by position in the repository's order, not in saveRecord's
            // parameter order, so keep the two lined up when either changes.
            repository
                .uploadUserFile(
                    bear,
                    // milliseconds to seconds
                    (age / 1000).toInt(),
                    disease,
                    drink,
                    height,
                    married,
                    medicine,
                    morningWood,
                    name,
                    sexualLife,
                    smoke,
                    startTime,
                    trauma,
                    weight,
                    woodStatus
                )
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    message.postValue(
                        DoctorTitles.helper.getErrorMessage(StringResources.error_user_file_upload, e)
                    )
                }
                .onCompletion {
                    loading.postValue(false)
                }
                .collect { _ ->
                    saved.postValue(true)
                }
        }
    }
}
