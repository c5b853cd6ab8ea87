/*
 * Handles one doctor-product result: null posts a fixed error toast, while any other product is
 * posted to the model's sendState.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.StringResources
import cc.rallatec.hardboiled.patient.http.response.GetDoctorProduct
import com.blankj.utilcode.util.StringUtils

class DoctorProductCollector(private val model: ChatMessageViewModel) {

    suspend fun onProduct(product: GetDoctorProduct?) {
        if (product == null) {
            model.toast.postValue(StringUtils.getString(StringResources.error_doctor_product_get))
        } else {
            model.sendState.postValue(product)
        }
    }

}
