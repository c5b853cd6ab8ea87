/*
 * Supplies the order record screen with paged orders from the repository, cached in the view model
 * scope so they survive configuration changes, and exposed as LiveData.
 */
package cc.rallatec.hardboiled.patient.ui.mine.order.record

import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.repository.OrderRepository

class OrderRecordViewModel: BaseViewModel() {

    private val repository by lazy { OrderRepository() }

    val pagingData = repository.orderRatePages().cachedIn(viewModelScope).asLiveData()

}
