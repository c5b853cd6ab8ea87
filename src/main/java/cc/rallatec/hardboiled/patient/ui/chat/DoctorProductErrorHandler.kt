/*
 * Turns a flow's throwable into a doctor-product error message and posts it to the model's toast;
 * it emits nothing downstream.
 */
package cc.rallatec.hardboiled.patient.ui.chat

import cc.rallatec.hardboiled.patient.StringResources
import kotlinx.coroutines.flow.FlowCollector
import app.support.DoctorTitles

class DoctorProductErrorHandler(private val model: ChatMessageViewModel) {

    suspend operator fun FlowCollector<*>.invoke(e: Throwable) {
        model.toast.postValue(DoctorTitles.helper.getErrorMessage(StringResources.error_doctor_product_get, e))
    }

}
