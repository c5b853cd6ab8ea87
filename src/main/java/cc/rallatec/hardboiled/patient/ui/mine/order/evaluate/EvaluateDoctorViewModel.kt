/*
 * Sends a rating to OrderRepository and reports progress, failure and success through three
 * LiveData fields that the activity observes.
 */
package cc.rallatec.hardboiled.patient.ui.mine.order.evaluate

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.support.DoctorTitles
import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.repository.OrderRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

class EvaluateDoctorViewModel : BaseViewModel() {

    private val repository by lazy { OrderRepository() }

    val loading = MutableLiveData(false)
    val error = MutableLiveData<String>()
    val success = MutableLiveData(false)

    /**
     * Clears success, then runs the repository flow on the IO dispatcher. On failure it posts a
     * localized error message instead of success. onCompletion clears loading after both success
     * and failure, and each emitted value posts success as true.
     */
    fun submitOrderRate(oid: String, content: String, score: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            loading.postValue(true)
            success.postValue(false)
            repository.rateOrder(oid, content, score).flowOn(Dispatchers.IO)
                .catch {
                    error.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_order_rate_send, it))
                }
                .onCompletion {
                    loading.postValue(false)
                }.collect {
                    success.postValue(true)
                }
        }
    }
}
