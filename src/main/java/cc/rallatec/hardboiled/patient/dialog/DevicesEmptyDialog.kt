/*
 * Shows a modal alert reporting that no devices were found, with retry and cancel buttons. Retry
 * runs the callback given to the constructor and then dismisses; cancel only dismisses. show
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

class DevicesEmptyDialog(
    private val retry: () -> Unit = {}
) : DialogFragment() {

    private fun onRetryClick(di: DialogInterface, i: Int) {
        // The callback runs before dismiss, so it still sees the dialog attached.
        retry.invoke()
        dismiss()
    }

    private fun onCancelClick(di: DialogInterface, i: Int) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(StringResources.search_device_devices_empty)
            .setMessage(StringResources.search_device_devices_empty_content)
            .setPositiveButton(StringResources.search_device_retry) { di, i -> onRetryClick(di, i)}
            .setNegativeButton(StringResources.cancel) { di, i -> onCancelClick(di, i)}
            .create()
        // Outside touches don't close it; only a button or back does.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // 先移除自身再显示
            manager.beginTransaction().remove(this).commit()
            // Exceptions from removing or showing are printed and swallowed.
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
