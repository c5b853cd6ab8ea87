/*
 * Base class for fragments with one progress dialog that is created lazily and reused across
 * calls; subclasses show it with a message and dismiss it. Cancelling it with a back press reaches
 * a handler that does nothing.
 */
package cc.rallatec.hardboiled.patient.base

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment

abstract class BaseFragment : Fragment() {

    private var progressDialog: ProgressDialog? = null

    private fun onDialogCancel(@Suppress("UNUSED_PARAMETER") dialog: DialogInterface) {
    }

    fun dismissLoadingDialog() {
        progressDialog?.dismiss()
    }

    @SuppressLint("SetTextI18n")
    fun showLoadingDialog(message: String?) {
        if (progressDialog == null) {
            // Built on the host activity at the first show; later calls reuse it and only change
            // its message.
            progressDialog = ProgressDialog(activity).apply {
                setCanceledOnTouchOutside(false)
                setOnCancelListener { dialog ->
                    onDialogCancel(dialog)
                }
            }
        }
        progressDialog?.setMessage(message)
        progressDialog?.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
