/*
 * Shows a modal alert saying the device connection failed and asking the user to reboot it, with
 * one confirm button that only closes it. onCreateDialog builds the AlertDialog, and show first
 * removes this fragment from the manager, then shows it again.
 */
package cc.rallatec.hardboiled.patient.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cc.rallatec.hardboiled.patient.StringResources

class BleRebootDialog : DialogFragment() {
    private fun dismissDialog(di: DialogInterface, i: Int) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(StringResources.search_device_connect_fail)
            .setMessage(StringResources.search_device_reboot)
            .setPositiveButton(StringResources.confirm) { di, i -> dismissDialog(di, i) }
            .create()
        // Tapping outside does not close it, so the user must press the button or back.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // Any exception from the remove transaction or from super.show is printed and
            // swallowed, so a failed show leaves no dialog and does not crash.
            manager.beginTransaction().remove(this).commit()
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
