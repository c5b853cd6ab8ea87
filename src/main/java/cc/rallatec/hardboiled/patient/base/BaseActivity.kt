/*
 * Base class for the app's activities. Each instance is registered in the application's activity
 * list when created and removed from it when destroyed. Density is adjusted again on every
 * configuration change. Subclasses get one reusable progress dialog that they show and dismiss.
 */
package cc.rallatec.hardboiled.patient.base

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.support.DensityAdapter

abstract class BaseActivity : AppCompatActivity() {

    /**
     * Created lazily on the first show and reused afterwards, so repeated calls update one dialog
     * instead of stacking new ones.
     */
    private var progressDialog: ProgressDialog? = null

    fun dismissLoadingDialog() {
        progressDialog?.dismiss()
    }

    @SuppressLint("SetTextI18n")
    fun showLoadingDialog(message: String? = null) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply {
                setCanceledOnTouchOutside(false)
                // Touching outside does not dismiss the dialog, but a back press still cancels it;
                // the cancel goes to onDialogCancel, which does nothing.
                setOnCancelListener { dialog ->
                    onDialogCancel(dialog)
                }
            }
        }
        // The message of the reused dialog is replaced on every call, and a null message is passed
        // through as is.
        progressDialog?.setMessage(message)
        progressDialog?.show()
    }

    private fun onDialogCancel(dialog: DialogInterface) {

    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        DensityAdapter.adjustDensity(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Add the activity to the manager
        (application as MyApplication).addActivity(this)
    }

    override fun onDestroy() {
        // Remove the activity from the manager.
        (application as MyApplication).removeActivity(this)
        // Removal runs before super.onDestroy, so the activity is already out of the application's
        // list when base teardown runs.
        super.onDestroy()
    }
}
