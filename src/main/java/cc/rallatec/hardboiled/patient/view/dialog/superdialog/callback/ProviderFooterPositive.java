/*
 * Positive footer button: a subclass supplies the title, dismiss and the
 * SuperDialog.OnClickPositiveListener for this button, and may override the text color, which
 * defaults to ColorRes.positiveButton.
 */
package cc.rallatec.hardboiled.patient.view.dialog.superdialog.callback;

import cc.rallatec.hardboiled.patient.view.dialog.superdialog.SuperDialog;
import cc.rallatec.hardboiled.patient.view.dialog.superdialog.res.values.ColorRes;

/***
 * 设置肯定的底部选择
 *
 */
public abstract class ProviderFooterPositive extends ProviderFooter {

    /***
     * 设置肯定的监听
     *
     * @return
     */
    public abstract SuperDialog.OnClickPositiveListener getOnPositiveListener();

    /**
     * 默认是通用颜色
     *
     * @return
     */
    public int getTextColor() {
        return ColorRes.positiveButton;
    }
}
