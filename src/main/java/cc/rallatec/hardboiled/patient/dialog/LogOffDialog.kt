/*
 * Shows a modal log-off confirmation built from the log_off title, message and confirm strings.
 * Confirm runs the logout callback and then dismisses; cancel only dismisses. show removes this
 * fragment from the manager, then shows it again.
 */
package cc.rallatec.hardboiled.patient.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cc.rallatec.hardboiled.patient.StringResources

class LogOffDialog(
    private val logout: () -> Unit = {}
) : DialogFragment() {

    private fun onConfirmClick(di: DialogInterface, i: Int) {
        // The callback runs first, then the dialog closes, so dismiss happens even if logout
        // starts navigation.
        logout.invoke()
        dismiss()
    }

    private fun onCancelClick(di: DialogInterface, i: Int) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(StringResources.log_off_title)
            .setMessage(StringResources.log_off_content)
            .setPositiveButton(StringResources.log_off_confirm) { di, i -> onConfirmClick(di, i)}
            .setNegativeButton(StringResources.cancel) { di, i -> onCancelClick(di, i)}
            .create()
        // Only the buttons or back can close it, not outside taps.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // 先移除自身再显示
            manager.beginTransaction().remove(this).commit()
            // Failures in either step are printed rather than thrown.
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
