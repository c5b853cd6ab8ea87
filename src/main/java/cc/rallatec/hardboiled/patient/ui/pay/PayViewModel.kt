/*
 * Handles paying for an item identified by did and unlocking it afterwards. pay places a remote
 * order, saves its trade number locally and publishes it in orderPlace. checkPendingOrders then
 * re-queries the stored orders and, when the one matching orderPlace is reported paid, calls
 * activate, which sends the activation request and raises dialog. processing records that
 * confirmed payment, so later pay calls skip ordering and go straight to activate. loading and
 * message carry progress and error text to the UI.
 */
package cc.rallatec.hardboiled.patient.ui.pay

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import cc.rallatec.hardboiled.patient.R
import cc.rallatec.hardboiled.patient.base.BaseViewModel
import cc.rallatec.hardboiled.patient.http.response.SendOrderPlace
import cc.rallatec.hardboiled.patient.repository.OrderRepository
import cc.rallatec.hardboiled.patient.repository.PayOrderRepository
import cc.rallatec.hardboiled.patient.room.entity.PayOrder

import com.blankj.utilcode.util.StringUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.launch

import app.support.DoctorTitles

class PayViewModel : BaseViewModel() {
    private val remoteRepository by lazy { OrderRepository() }
    private val localRepository by lazy { PayOrderRepository() }

    val loading = MutableLiveData(false)
    val message = MutableLiveData<String>()
    /**
     * Set true only when the current order is confirmed paid; reset at the start of every
     * checkPendingOrders run.
     */
    private val processing = MutableStateFlow(false)

    val dialog = MutableStateFlow(false)
    val orderPlace = MutableStateFlow<SendOrderPlace?>(null)
    val payStatus = MutableStateFlow(0)

    fun checkPendingOrders() {
        viewModelScope.launch(Dispatchers.Main) {
            processing.value = false
            // The orders returned here are processed one at a time, because collectLatest suspends
            // until each status flow finishes. An order whose status comes back non-null is
            // inserted again.
            localRepository.clearPayOrders().forEach {
                // Read once per order, so only the order matching the currently placed one changes
                // processing or message. Any other order is just re-stored.
                val out_trade_no = orderPlace.value?.out_trade_no
                // Only type 0 ("WX") orders are queried remotely
                if (it.type == 0) {
                    remoteRepository.paymentStatus(it.number)
                        .flowOn(Dispatchers.IO)
                        .catch { e ->
                            message.value = DoctorTitles.helper.getErrorMessage(R.string.error_order_status, e)
                        }
                        .onCompletion { loading.value = false }
                        .collectLatest { status ->
                            if (status != null) localRepository.insertPayOrder(it)
                            if (out_trade_no == it.number) {
                                if (status != null && status.status) {
                                    processing.value = true
                                    // Activates with the did from the status response, not the one
                                    // passed to pay.
                                    activate(status.did)
                                } else {
                                    message.value = StringUtils.getString(R.string.error_order_status)
                                }
                            }
                        }
                } else if (out_trade_no == it.number) {
                    // A matching order of any other type is reported as an error without a remote
                    // query.
                    message.value = StringUtils.getString(R.string.error_order_status)
                }
            }
        }
    }

    fun pay(did: Int, pack: Boolean) {
        // Once payment is confirmed, repeat taps activate again instead of placing a second order.
        if (processing.value) {
            activate(did)
            return
        }
        viewModelScope.launch(Dispatchers.Main) {
            // A nonzero payStatus stops before placing an order and before loading shows.
            if (payStatus.value != 0) return@launch
            loading.postValue(true)
            remoteRepository.placeOrder(did, pack)
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    message.postValue(DoctorTitles.helper.getErrorMessage(R.string.error_order_place_send, e))
                }
                .onCompletion { loading.postValue(false) }
                .collectLatest {
                    if (it == null) {
                        message.postValue(StringUtils.getString(R.string.error_order_place_send))
                    } else {
                        // Stored with type 0, so a later checkPendingOrders queries its status
                        // remotely.
                        localRepository.updatePayOrder(PayOrder(null, 0, it.out_trade_no))
                        orderPlace.value = it
                    }
                }
        }
    }

    fun activate(did: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            loading.postValue(true)
            // Reset first because a StateFlow ignores an equal value, so a second success would
            // not re-emit true.
            dialog.value = false
            remoteRepository.activateOrder(did = did)
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    message.postValue(DoctorTitles.helper.getErrorMessage(R.string.error_order_activate_send, e))
                }
                .onCompletion { loading.postValue(false) }
                .collectLatest { dialog.value = true }
        }
    }
}
