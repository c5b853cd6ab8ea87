/*
 * Shows a modal alert telling the user that connecting to the device failed, with one confirm
 * button that only dismisses it. show first removes any attached copy of this fragment through a
 * transaction, then calls the standard DialogFragment show.
 */
package cc.rallatec.hardboiled.patient.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cc.rallatec.hardboiled.patient.StringResources

class ConnectFailDialog : DialogFragment() {

    private fun dismissDialog(di: DialogInterface, i: Int) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(StringResources.search_device_connect_fail)
            .setMessage(StringResources.search_device_connect_fail_content)
            .setPositiveButton(StringResources.confirm) { di, i ->  dismissDialog(di, i)}
            .create()
        // Outside touches are ignored, so the dialog stays up until the button or back closes it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // 先移除自身再显示
            manager.beginTransaction().remove(this).commit()
            // An exception from either step is only printed, so the caller gets no signal that the
            // dialog never appeared.
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
