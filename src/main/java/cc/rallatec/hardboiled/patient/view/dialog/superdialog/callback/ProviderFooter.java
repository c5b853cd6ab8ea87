/*
 * Footer button settings: adds a height and a text size, both with defaults, to the title from
 * Provider, and makes each subclass implement dismiss.
 */
package cc.rallatec.hardboiled.patient.view.dialog.superdialog.callback;

import cc.rallatec.hardboiled.patient.view.dialog.superdialog.res.values.DimenRes;

/***
 * 设置footer的属性
 *
 */
public abstract class ProviderFooter extends Provider {

    /***
     * footer 设置高度  这里的单位是px需要转换
     * @return
     */
    public int getHeight() {
        // Same number as DimenRes.footerHeight, but written as a literal, so changing one does not
        // change the other.
        return 94;
    }

    /***
     * 默认是footer 实测大小
     * @return
     */
    public int getTextSize(){
        return DimenRes.footerTextSize;
    }



    /***
     * 关闭面板通知外部
     */
    public abstract void dismiss();
}
