/*
 * Handles one usable-order result: null posts a fixed error toast, while any other result is
 * posted to the model's selectedIdLiveData.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.http.response.QueryOrderUsable
import com.blankj.utilcode.util.StringUtils

class OrderUsableCollector(private val model: ChatMessageViewModel) {

    suspend fun onUsable(usable: QueryOrderUsable?) {
        if (usable == null) {
            model.toast.postValue(StringUtils.getString(StringResources.error_order_usable))
        } else {
            model.selectedIdLiveData.postValue(usable)
        }
    }

}
