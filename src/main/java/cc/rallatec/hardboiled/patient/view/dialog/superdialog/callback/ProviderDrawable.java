/*
 * Supplies an image for a dialog body: a subclass must return the Drawable, may override the
 * padding, which defaults to DimenRes.drawablePadding, and may override dismiss, which does
 * nothing here.
 */
package cc.rallatec.hardboiled.patient.view.dialog.superdialog.callback;

import android.graphics.drawable.Drawable;

import cc.rallatec.hardboiled.patient.view.dialog.superdialog.res.values.DimenRes;

/***
 * 添加视图
 *
 */
public abstract class ProviderDrawable {

    /***
     * 添加drawable
     * @return
     */
    public abstract Drawable getDrawable();

    /***
     * 针对图片设置的默认边框
     * @return
     */
    public int[] getPadding() {
        return DimenRes.drawablePadding;
    }

    /***
     * 关闭面板通知外部
     */
    public void dismiss(){};
}
