/*
 * Runs a doctor search off the main thread and publishes the outcome through the read-only
 * `results` StateFlow, which starts as null. `search` stores the keyword and city, swaps the "全国"
 * city for an empty filter, waits for the repository flow's first emission and puts that value
 * into `mutableResults`.
 */
package cc.rallatec.hardboiled.patient.ui.doctor.search

import androidx.lifecycle.viewModelScope
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.repository.DoctorRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * 医生搜索
 */
class SearchDoctorViewModel : BaseViewModel() {
    private val repository by lazy { DoctorRepository() }

    private val mutableResults = MutableStateFlow<Any?>(null)
    val results: StateFlow<Any?> = mutableResults.asStateFlow()

    private var keyword: String? = null
    private var city: String? = null

    fun search(content: String, city: String) {
        viewModelScope.launch(Dispatchers.IO) {
            keyword = content
            this@SearchDoctorViewModel.city = city
            // "全国" searches without a city filter
            val value = if (city == "全国") "" else city
            // Only the first value the repository flow emits is kept; collection stops after it,
            // so later emissions never reach `results`.
            mutableResults.value = repository.searchDoctors(keyword ?: "", value).first()
        }
    }
}
