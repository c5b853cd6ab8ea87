/*
 * Loads one doctor by id off the main thread and publishes the result, which may be null, through
 * a LiveData the introduce page observes.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.introduce

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.repository.DoctorRepository2
import cc.rallatec.hardboiled.patient.room.entity.Doctor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 医生介绍页面ViewModel
 */
class DoctorIntroduceViewModel : BaseViewModel() {
    private val repository: DoctorRepository2 by lazy { DoctorRepository2() }

    val doctorLiveData = MutableLiveData<Doctor>()

    fun fetchDoctor(did: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            // The lookup runs on the IO dispatcher, then the coroutine resumes on Main.
            val doctor = withContext(Dispatchers.IO) {
                repository.getDoctorById(did)
            }
            // A null doctor is posted as well; the activity treats it as not found.
            doctorLiveData.postValue(doctor)
        }
    }
}
