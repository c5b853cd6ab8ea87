/*
 * Shows a modal logout confirmation using the logout title and message with the shared confirm
 * label. Confirm invokes the logout callback before dismissing; cancel just dismisses. show
 * removes the fragment from its manager, then shows it again, and swallows any exception.
 */
package cc.rallatec.hardboiled.patient.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cc.rallatec.hardboiled.patient.StringResources

class LogoutDialog(
    private val logout: () -> Unit = {}
) : DialogFragment() {

    private fun onConfirmClick(di: DialogInterface, i: Int) {
        // The callback is called before dismiss, while the fragment is still attached.
        logout.invoke()
        dismiss()
    }

    private fun onCancelClick(di: DialogInterface, i: Int) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireActivity())
            .setTitle(StringResources.logout_title)
            .setMessage(StringResources.logout_content)
            .setPositiveButton(StringResources.confirm) { di, i -> onConfirmClick(di, i)}
            .setNegativeButton(StringResources.cancel) { di, i -> onCancelClick(di, i)}
            .create()
        // Outside taps are ignored; a button or back closes it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // 先移除自身再显示
            manager.beginTransaction().remove(this).commit()
            // If show throws, the error is printed and no dialog appears.
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
