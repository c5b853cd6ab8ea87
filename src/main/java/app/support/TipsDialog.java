/*
 * Confirmation dialog with a message and two buttons whose labels come from show(). Tapping
 * outside or on cancel closes it silently; only the sure button calls the listener, and always
 * with true.
 */
package app.support;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.StyleIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public class TipsDialog implements View.OnClickListener {
    public Context context;
    public Dialog dialog;
    public View contentView;
    public TextView sureTxt;
    public TextView cancelTxt;
    public TextView messageTxt;
    public TipsDialog.OnConfirmListener listener;

    public TipsDialog(Context context) {
        this.context = context;
    }

    public void setListener(TipsDialog.OnConfirmListener listener) {
        this.listener = listener;
    }

    /**
     * self labels the sure button and cancel labels the cancel button; each call inflates new
     * views and a new Dialog.
     */
    public void show(String message, String self, String cancel) {
        contentView = View.inflate(context, LayoutIds.tips_dialog,null);
        sureTxt     = (TextView) contentView.findViewById(ViewIds.tv_sure);
        cancelTxt   = (TextView) contentView.findViewById(ViewIds.tv_cancel);
        messageTxt  =(TextView) contentView.findViewById(ViewIds.tv_message);
        messageTxt .setText(message);
        sureTxt.setText(self);
        cancelTxt.setText(cancel);
        cancelTxt.setOnClickListener(this);
        sureTxt.setOnClickListener(this);
        dialog = new Dialog(context, StyleIds.MyDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

    }
    /**
     * This class only ever sends onConfirm(true).
     */
    public interface OnConfirmListener {
        void onConfirm(boolean sure);
    }

    /**
     * The isShowing checks keep a second quick tap from dismissing a dialog that is already
     * closed.
     */
    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.tv_cancel) {
            if (dialog != null&&dialog.isShowing()) {
                dialog.dismiss();
            }
        } else if (v.getId() == ViewIds.tv_sure) {
            if (dialog != null&&dialog.isShowing()) {
                dialog.dismiss();
            }
            // The listener is used directly, so setListener must run before the sure button is
            // tapped.
            listener.onConfirm(true);
        }
    }
}
