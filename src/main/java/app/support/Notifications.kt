/*
 * Shows short user messages: a custom-layout toast pinned to the top across the screen width, and
 * success or failure snackbars restyled to sit at the top with a colored background. The two
 * snackbar entry points differ only in the color they pass to the shared builder, which also
 * records the bar it shows.
 */
package app.support

import android.annotation.SuppressLint
import android.app.Activity
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import cc.rallatec.hardboiled.patient.ColorRes
import cc.rallatec.hardboiled.patient.LayoutIds
import cc.rallatec.hardboiled.patient.ViewIds
import cc.rallatec.hardboiled.patient.base.MyApplication
import com.blankj.utilcode.util.ToastUtils
import com.google.android.material.R
import com.google.android.material.snackbar.Snackbar

abstract class Notifications {

    /* ---------- 通知器 ---------- */
    @SuppressLint("InflateParams")
    companion object Notifier {
        /** The last snackbar asked for: material's queue holds one that waits behind another only weakly. */
        private var last: Snackbar? = null

        /** 自定义布局的 Toast，activity 为空时使用 Application 作为 context */
        fun showToast(msg: String, activity: Activity?) {
            val ctx = activity ?: MyApplication.getInstance()
            // It is inflated without a parent, so the root's layout params are ignored and
            // ToastUtils sets the placement.
            val layout = LayoutInflater.from(ctx).inflate(LayoutIds.view_alert, null)
            layout.findViewById<TextView>(ViewIds.txtToastMessage).text = msg
            ToastUtils.make()
                .setGravity(Gravity.TOP or Gravity.FILL_HORIZONTAL, 0, 0)
                .show(layout)
        }

        /** 错误提示（Snackbar） */
        fun showFailure(view: View, msg: String) = buildSnackbar(
            view = view,
            text = msg,
            backgroundRes = ColorRes.alert_fail
        )

        /** 成功提示（Snackbar） */
        fun showSuccess(view: View, msg: String) = buildSnackbar(
            view = view,
            text = msg,
            backgroundRes = ColorRes.alert_success
        )

        /* ---------- 通用 Snackbar 构造器 ---------- */
        private fun buildSnackbar(
            view: View,
            text: String,
            backgroundRes: Int
        ) {
            val bar = Snackbar.make(view, text, Snackbar.LENGTH_SHORT)
            bar.view.apply {
                // The new params keep only width and height from the old ones, so margins are
                // dropped, and top gravity moves the bar to the top of its parent.
                layoutParams = FrameLayout.LayoutParams(layoutParams.width, layoutParams.height).also {
                    it.gravity = Gravity.TOP
                }
                setBackgroundResource(backgroundRes)

                // The text view is found by the material library's own id, then kept to one
                // centered line in white, resolved from the application context.
                val alertTextView: TextView = findViewById(R.id.snackbar_text)
                alertTextView.textAlignment = View.TEXT_ALIGNMENT_GRAVITY
                alertTextView.gravity = Gravity.CENTER
                alertTextView.maxLines = 1
                alertTextView.setTextColor(ContextCompat.getColor(MyApplication.getInstance(), ColorRes.white))
            }
            last = bar
            bar.show()
        }
    }
}
