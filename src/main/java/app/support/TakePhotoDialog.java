/*
 * Bottom sheet offering camera, album and cancel choices, reported to an optional listener as an
 * int code. show() inflates the layout, registers this object on the three text views and opens a
 * dialog anchored at the bottom, so onClick can only fire after show(). Each show() call builds a
 * new dialog and replaces the view fields.
 */
package app.support;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.StyleIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public class TakePhotoDialog implements View.OnClickListener {
    public Context context;
    public Dialog dialog;
    public View contentView;
    public OnPhotoSelectListener listener;
    public TextView tvXiangce;
    public TextView tvCarema;
    public TextView tvCancel;

    public TakePhotoDialog(Context context) {
        this.context = context;
    }

    public void show()
    {
        contentView = View.inflate(context, LayoutIds.take_photo_window,null);
        tvXiangce = contentView.findViewById(ViewIds.tv_xiangce);
        tvCarema = contentView.findViewById(ViewIds.tv_carema);
        tvCancel = contentView.findViewById(ViewIds.tvCancel);
        tvXiangce.setOnClickListener(this);
        tvCarema.setOnClickListener(this);
        tvCancel.setOnClickListener(this);
        dialog = new Dialog(context, StyleIds.MyDialog);
        dialog.setContentView(contentView);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        dialogWindow.setWindowAnimations(StyleIds.takePhoto);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // The width is set to the display's pixel width so the sheet spans the screen.
        lp.width = d.getWidth();
        dialogWindow.setAttributes(lp);
        dialog.show();
    }
    public interface OnPhotoSelectListener
    {
        void onPhotoSelected(int type);//1相机   2相册  3关闭弹窗
    }

    /**
     * May be set before or after show(); onClick reads the field at click time, and a null
     * listener just means the choice is not reported.
     */
    public void setListener(OnPhotoSelectListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View view) {
        // tv_carema reports 1 and tv_xiangce reports 2, each before the sheet is dismissed.
        if(view.getId() ==ViewIds.tv_carema){
            if(listener !=null) {
                listener.onPhotoSelected(1);
            }
            if (dialog !=null) {
                dialog.dismiss();
            }
        }else if(view.getId()==ViewIds.tv_xiangce){
            if(listener !=null) {
                listener.onPhotoSelected(2);
            }
            if (dialog !=null) {
                dialog.dismiss();
            }
        }else if (view.getId()==ViewIds.tvCancel){
            if (dialog !=null) {
                dialog.dismiss();
            }
            if(listener !=null) {
                listener.onPhotoSelected(3);
            }
        }
    }
}
