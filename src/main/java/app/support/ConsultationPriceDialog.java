/*
 * Shows a bottom sheet listing a doctor's two consultation prices and opens ConsultationActivity
 * for the one tapped. The constructor only stores the doctor and prices; show() inflates the
 * layout, wires this object as the click listener of both price rows and the close icon, and
 * creates the dialog, so onClick only runs after show(). A zero price is rendered as a grey
 * placeholder and, when tapped, gives a toast instead of navigating. Zero is tested with
 * compareTo, so a price such as 0.00 counts as zero even though its scale differs from 0.
 */
package app.support;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cc.rallatec.hardboiled.patient.ColorRes;
import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.StringResources;
import cc.rallatec.hardboiled.patient.StyleIds;
import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.room.entity.Doctor;
import cc.rallatec.hardboiled.patient.ui.doctor.consultation.ConsultationActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;

import java.math.BigDecimal;

/**
 * 咨询方式弹窗：显示每种咨询的价格
 */

public class ConsultationPriceDialog implements View.OnClickListener
{
    public Context                 context;

    public Dialog                  dialog;

    public View                    contentView;

    public TextView                textPriceView;

    public TextView                packagePriceView;

    public ImageView               closeView;

    public LinearLayout            textPriceLayout;

    public LinearLayout            videoPriceLayout;

    public int                     doctorId;

    public Doctor                  doctor;

    public BigDecimal              textPrice;

    public BigDecimal              videoPrice;

    public ConsultationPriceDialog(Context  context, int doctorId,Doctor doctor,
                                   BigDecimal textPrice,BigDecimal videoPrice) {
        this.context    = context;
        this.doctorId   = doctorId;
        this.doctor     = doctor;
        this.textPrice  = textPrice;
        this.videoPrice = videoPrice;
    }

    public void show()
    {
        // Each show() call inflates fresh views and a new dialog and replaces these fields, so
        // earlier references no longer belong to the visible sheet.
        contentView         = View.inflate(context, LayoutIds.consultion_popwindow, null);
        textPriceView       = contentView.findViewById(ViewIds.tv_tuwen_price);
        packagePriceView    = contentView.findViewById(ViewIds.tv_package_price);
        textPriceLayout     = contentView.findViewById(ViewIds.ly_tuwen);
        videoPriceLayout    = contentView.findViewById(ViewIds.ly_wenzhen);
        closeView           = contentView.findViewById(ViewIds.iv_close);

        textPriceLayout.setOnClickListener(this);
        videoPriceLayout.setOnClickListener(this);
        closeView.setOnClickListener(this);

        dialog = new Dialog(context, StyleIds.MyDialog);
        dialog.setContentView(contentView);
        dialog.setCanceledOnTouchOutside(true);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setWindowAnimations(StyleIds.takePhoto);
        // The ly_wenzhen row's price, videoPrice, is shown in packagePriceView; both prices must
        // be non-null here and in onClick or compareTo throws.
        if(0 == videoPrice.compareTo(new BigDecimal(0))){
            packagePriceView.setTextColor(ContextCompat.getColor(context, ColorRes.font_999999));
            packagePriceView.setText(StringResources.consultation_price_null);
        } else {
            packagePriceView.setText(videoPrice.toString()+ StringUtils.getString(StringResources.yuan));
        }

        if(0 == textPrice.compareTo(new BigDecimal(0))){
            textPriceView.setTextColor(ContextCompat.getColor(context, ColorRes.font_999999));
            textPriceView.setText(StringResources.consultation_price_null);
        } else {
            textPriceView.setText(textPrice.toString()+  StringUtils.getString(StringResources.yuan));
        }

        // Together with the width change below, this makes the sheet span the whole screen along
        // its bottom edge.
        dialogWindow.setGravity(Gravity.BOTTOM);
        Display d = dialogWindow.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.width = d.getWidth();
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * Both price branches share one intent carrying the doctor id and Doctor object; they differ
     * only in the price extra and INTENT_KEY_TYPE, false for ly_tuwen and true for ly_wenzhen.
     */
    @Override
    public void onClick(View view) {
        Intent intent       = new Intent(context, ConsultationActivity.class);
        intent.putExtra("INTENT_KEY_DOCTOR_ID", doctorId);
        intent.putExtra("INTENT_KEY_DOCTOR_INFO", doctor);
        if(view.getId() == ViewIds.ly_tuwen){
            if(0 != textPrice.compareTo(new BigDecimal(0))){
                intent.putExtra("INTENT_KEY_PRICE", textPrice);
                intent.putExtra("INTENT_KEY_TYPE", false);
                context.startActivity(intent);
                // The sheet is dismissed only after the activity is started; the isShowing check
                // covers a sheet already closed by an outside touch.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else {
                // A zero price starts nothing and leaves the sheet open; only the placeholder text
                // is toasted.
                ToastUtils.showShort(StringResources.consultation_price_null);
            }
        }else if(view.getId() == ViewIds.ly_wenzhen){
            if(0 != videoPrice.compareTo(new BigDecimal(0))){
                intent.putExtra("INTENT_KEY_PRICE", videoPrice);
                intent.putExtra("INTENT_KEY_TYPE", true);
                context.startActivity(intent);
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
            } else {
                ToastUtils.showShort(StringResources.consultation_price_null);
            }
        }else if (view.getId()==ViewIds.iv_close){
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
    }
}
