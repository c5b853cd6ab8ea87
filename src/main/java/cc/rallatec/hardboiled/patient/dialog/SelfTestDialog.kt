/*
 * Shows an untitled modal alert with caller-supplied message text and one confirm button. Confirm
 * runs the optional action and then dismisses. show removes this fragment from the manager, then
 * shows it again.
 */
package cc.rallatec.hardboiled.patient.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import cc.rallatec.hardboiled.patient.StringResources

class SelfTestDialog(
    private val message: String = "",
    private val action: (() -> Unit)? = null
) : DialogFragment() {

    private fun onConfirmClick(di: DialogInterface, i: Int) {
        action?.invoke()
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = AlertDialog.Builder(requireActivity())
            .setMessage(message)
            .setPositiveButton(getString(StringResources.confirm)) { d,i -> onConfirmClick(d, i) }
            .create()
        // Outside touches cannot close it.
        dialog.setCanceledOnTouchOutside(false)
        return dialog
    }

    override fun show(manager: FragmentManager, tag: String?) {
        try {
            // 先移除自身再显示
            manager.beginTransaction().remove(this).commit()
            // Any exception from removing or showing is printed and dropped.
            super.show(manager, tag)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
