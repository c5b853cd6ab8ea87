package cc.rallatec.hardboiled.patient.view.dialog.superdialog.callback;

import cc.rallatec.hardboiled.patient.view.dialog.superdialog.res.values.DimenRes;

/***
 * 设置响应的header 默认支持的属性preperty
 *
 */
public abstract class ProviderHeader extends Provider {

    /***
     * header 设置高度 单位px 需要转换
     * @return
     */
    public int getHeight() {
        // Reads DimenRes.headerHeight, so unlike the footer height it follows that constant.
        return DimenRes.headerHeight;
    }

    /***
     * 默认是header 的实际大小
     * @return
     */
    public int getTextSize(){
        return DimenRes.headerTextSize;
    }


}
