/*
 * Negative footer button: a subclass supplies the title, dismiss and the
 * SuperDialog.OnClickNegativeListener for this button, and may override the text color, which
 * defaults to ColorRes.negativeButton.
 */
package cc.rallatec.hardboiled.patient.view.dialog.superdialog.callback;

import cc.rallatec.hardboiled.patient.view.dialog.superdialog.SuperDialog;
import cc.rallatec.hardboiled.patient.view.dialog.superdialog.res.values.ColorRes;

/***
 * 设置否定的底部选择
 *
 */
public abstract class ProviderFooterNegative extends ProviderFooter {

    /***
     * 设置否定的监听
     *
     * @return
     */
    public abstract SuperDialog.OnClickNegativeListener getOnNegativeListener();

    /**
     * 默认是通用颜色
     *
     * @return
     */
    public int getTextColor() {
        return ColorRes.negativeButton;
    }
}
