/*
 * Supplies default settings for a dialog's list body, and a subclass overrides only what it needs.
 * The defaults are single mode, no items and no click listener, text size, color and padding taken
 * from DimenRes and ColorRes, a row height of 170, and a dismiss hook that does nothing.
 */
package cc.rallatec.hardboiled.patient.view.dialog.superdialog.callback;

import cc.rallatec.hardboiled.patient.view.dialog.superdialog.SuperDialog;
import cc.rallatec.hardboiled.patient.view.dialog.superdialog.res.values.ColorRes;
import cc.rallatec.hardboiled.patient.view.dialog.superdialog.res.values.DimenRes;

/***
 * 设置单选列表，多选列表的数据，模式。大小
 *
 */
public abstract class ProviderContent {

    /***
     * 单选或者多选对话框的模式  默认是单选
     */
    public Mode getMode(){
        return Mode.SINGLE;
    }

    /***
     * 单选或者多选对话框的数据
     */
    public Object getItems(){
        // The return type is Object, so the reader of this value must cast it to the concrete list
        // type; the default null means no data is supplied.
        return null;
    }

    /***
     * 单选或者多选对话框的数据的监听
     */
    public SuperDialog.OnItemClickListener getItemClickListener(){
        return null;
    }

    /**
     * 默认是实际大小
     * @return
     */
    public int getTextSize(){
        return DimenRes.contentTextSize;
    }
    /***
     * 默认是通用颜色
     * @return
     */
    public int getTextColor(){
        return ColorRes.content;
    }

    /***
     * 提供了默认的边框数据
     * @return
     */
    public int[] getPadding(){
        // Returns the static DimenRes.contentPadding array itself, not a copy, so writing into it
        // changes the default for every caller.
        return DimenRes.contentPadding;
    }

    /***
     * 默认高度是170
     * @return
     */
    public int getItemHeight() {
        return 170;
    }

    public enum Mode{SINGLE, MULTIPLE}

    /***
     * 关闭面板通知外部
     */
    public void dismiss(){};
}
