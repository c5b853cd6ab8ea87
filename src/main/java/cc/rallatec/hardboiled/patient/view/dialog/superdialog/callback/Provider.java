package cc.rallatec.hardboiled.patient.view.dialog.superdialog.callback;

/***
 * 抽取provider 统一标头
 *
 */
public abstract class Provider {

    /***
     * 设置标头
     */
    public abstract String getTitle();
}
