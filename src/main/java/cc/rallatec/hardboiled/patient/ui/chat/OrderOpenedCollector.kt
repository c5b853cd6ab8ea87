/*
 * Handles one opened-order result: null posts an error toast, otherwise exp goes to uploadState,
 * scaled by 1000.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.http.response.QueryOrderOpened
import com.blankj.utilcode.util.StringUtils

class OrderOpenedCollector(private val model: ChatMessageViewModel) {

    suspend fun onOpened(opened: QueryOrderOpened?) {
        if (opened == null) {
            model.toast.postValue(StringUtils.getString(StringResources.error_order_opened_query))
        } else {
            // A null exp posts nothing; exp 30 posts 30000.
            opened.exp?.toInt()?.let {
                // The Long literal makes the product a Long, so it cannot overflow Int.
                model.uploadState.postValue(it * 1000L)
            }
        }
    }

}
