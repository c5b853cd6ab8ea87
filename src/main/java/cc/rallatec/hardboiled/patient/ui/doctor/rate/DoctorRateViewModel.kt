/*
 * Supplies a doctor's ratings as a paging flow cached in viewModelScope, so it outlives activity
 * recreation.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.rate

import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.http.response.GetDoctorRate
import cc.rallatec.hardboiled.patient.repository.DoctorRepository
import kotlinx.coroutines.flow.Flow

class DoctorRateViewModel : BaseViewModel() {

    private var currentDoctorId: Int = 0
    private var pagingFlow: Flow<PagingData<GetDoctorRate>>? = null
    private val repository by lazy { DoctorRepository() }

    fun loadPagingData(doctorId: Int): Flow<PagingData<GetDoctorRate>> {
        val currentPager = pagingFlow
        // Repeated calls for the same doctor return the cached flow instead of starting paging
        // over; a different id builds a new pager.
        if (doctorId == currentDoctorId && currentPager != null) {
            return currentPager
        }
        currentDoctorId = doctorId
        return repository.pagedDoctorRates(doctorId).cachedIn(viewModelScope).also {
            pagingFlow = it
        }
    }
}
