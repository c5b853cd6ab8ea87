/*
 * Routes doctor info to the view model: null does nothing, a did of 0 marks id as read, and any
 * other did forwards the info.
 */
package cc.rallatec.hardboiled.patient.ui.main

import cc.rallatec.hardboiled.patient.http.response.GetDoctorInfo

internal class DoctorInfoHandler(private val viewModel: MainViewModel, private val id: Int) {
    suspend fun invokeWithInfo(info: GetDoctorInfo?) {
        if (info != null) {
            if (info.did == 0) {
                viewModel.markRead(id)
            } else {
                viewModel.sendDoctorInfo(info)
            }
        }
    }
}
