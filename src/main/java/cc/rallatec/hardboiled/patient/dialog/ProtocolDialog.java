/*
 * Shows a non-cancelable dialog that lists device registration details with bold field labels,
 * plus a consent notice whose two bracketed titles open BrowseActivity with a document URL.
 * onCreateView builds both styled texts, and onViewCreated wires the two buttons. Each button
 * reports to the optional ProtocolCallback and then dismisses the dialog. A null listener makes
 * the buttons only close it. show removes this same instance from the manager before showing it.
 */
package cc.rallatec.hardboiled.patient.dialog;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.ui.BrowseActivity;

/**
 * Dialog fragment that holds the callback set by its host and passes the user's accept or decline
 * choice to it.
 */
@SuppressLint({"ValidFragment"})
public class ProtocolDialog extends DialogFragment {

    // Null is allowed; both button handlers check for it before calling.
    public void setListener(ProtocolCallback listener) {
        this.listener = listener;
    }

    private ProtocolCallback listener;

    // onPositive fires from the positive button and onNegative from the negative one, each just
    // before the dialog is dismissed.
    public interface ProtocolCallback {
        void onPositive();

        void onNegative();
    }

    // Public no-argument constructor so the fragment framework can recreate the dialog.
    public ProtocolDialog() {

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(LayoutIds.dialog_protocol, null);
        final TextView tvContent = view.findViewById(ViewIds.tvContent);
        TextView tvRegisterContent = view.findViewById(ViewIds.tvRegisterContent);
        SpannableString spannableString = new SpannableString("注册证编号：粤械注准20232180124\n" + "注册人名称：示例企业\n" + "产品名称：穿戴式阴茎勃起监测仪\n" + "型号/规格：Demo H1\n" + "结构及组成：主要由监测环、传输底座、充电数据线缆组成\n" + "适用范围：适用于成年男性及ED患者对于阴茎勃起状态的检测\n" + "软件发布版本号：V1" );
        // Each bold span is placed by measuring prefix strings, so the prefixes must match the
        // text above character for character. Here the label "注册证编号：" gives the range 0 to 6.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, "注册证编号：".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The start is the length of the whole first line with its newline: 6 label characters, 4
        // more, 11 digits and 1 newline make 22. Adding the 6-character label gives the range 22
        // to 28.
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), "注册证编号：粤械注准20232180124\n".length(), "注册证编号：粤械注准20232180124\n注册人名称：".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 加粗 “产品名称：”
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), "注册证编号：粤械注准20232180124\n注册人名称：示例企业\n".length(), "注册证编号：粤械注准20232180124\n注册人名称：示例企业\n产品名称：".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 加粗 “型号/规格：”
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), "注册证编号：粤械注准20232180124\n注册人名称：示例企业\n产品名称：穿戴式阴茎勃起监测仪\n".length(), "注册证编号：粤械注准20232180124\n注册人名称：示例企业\n产品名称：穿戴式阴茎勃起监测仪\n型号/规格：".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 加粗 “结构及组成：”
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), "注册证编号：粤械注准20232180124\n注册人名称：示例企业\n产品名称：穿戴式阴茎勃起监测仪\n型号/规格：Demo H1\n".length(), "注册证编号：粤械注准20232180124\n注册人名称：示例企业\n产品名称：穿戴式阴茎勃起监测仪\n型号/规格：Demo H1\n结构及组成：".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // 加粗 “适用范围：”
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), "注册证编号：粤械注准20232180124\n注册人名称：示例企业\n产品名称：穿戴式阴茎勃起监测仪\n型号/规格：Demo H1\n结构及组成：主要由监测环、传输底座、充电数据线缆组成\n".length(), "注册证编号：粤械注准20232180124\n注册人名称：示例企业\n产品名称：穿戴式阴茎勃起监测仪\n型号/规格：Demo H1\n结构及组成：主要由监测环、传输底座、充电数据线缆组成\n适用范围：".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

// 加粗 “软件发布版本号：”
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), "注册证编号：粤械注准20232180124\n注册人名称：示例企业\n产品名称：穿戴式阴茎勃起监测仪\n型号/规格：Demo H1\n结构及组成：主要由监测环、传输底座、充电数据线缆组成\n适用范围：适用于成年男性及ED患者对于阴茎勃起状态的检测\n".length(), "注册证编号：粤械注准20232180124\n注册人名称：示例企业\n产品名称：穿戴式阴茎勃起监测仪\n型号/规格：Demo H1\n结构及组成：主要由监测环、传输底座、充电数据线缆组成\n适用范围：适用于成年男性及ED患者对于阴茎勃起状态的检测\n软件发布版本号：".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvRegisterContent.setText(spannableString);
        String content = "欢迎使用硬汉邦！\n" +
                "我们非常重视您的个人信息保护和隐私保护。\n" +
                "为了更好的保障您的个人权益，在您使用硬汉邦App服务前，" +
                "请务必审慎阅读《软件用户许可协议》、《隐私政策》内的所有条款，" +
                "您同意并接收全部条款后再开始使用我们的服务。";
        SpannableString spanStr = new SpannableString(content);
        // Offsets are fixed UTF-16 indices into content. Index 65 is the opening bracket of
        // 《软件用户许可协议》, which ends at index 74, so changing any earlier text moves the colour and
        // links off their titles.
        spanStr.setSpan(new ForegroundColorSpan(Color.parseColor("#2ab5d7")), 65, 76, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Taps on this span only register because LinkMovementMethod is set on the TextView below.
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getContext(), BrowseActivity.class);
                intent.putExtra("INTENT_KEY_URL", "https://www.app-docs.example/protocol/app/user/");
                getContext().startActivity(intent);
            }
        }, 65, 75, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod, clickable spans get no taps. The highlight colour tints a
        // link while it is pressed.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.parseColor("#ff35d5db"));
        tvContent.setText(spanStr);
        // The range 76 to 82 covers 《隐私政策》, so tapping it opens the privacy document.
        spanStr.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View view) {
                Intent intent = new Intent(getContext(), BrowseActivity.class);
                intent.putExtra("INTENT_KEY_URL", "https://www.app-docs.example/protocol/app/privacy/android/");
                getContext().startActivity(intent);
            }
        }, 76, 82, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // Set again so the TextView shows the text that now carries the privacy link as well.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
        tvContent.setHighlightColor(Color.parseColor("#ff35d5db"));
        tvContent.setText(spanStr);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back presses and outside touches do not dismiss, so only the two buttons close the
        // dialog.
        setCancelable(false);
        TextView tvNegative = view.findViewById(ViewIds.tvNegative);
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback runs before dismiss, so the host gets the choice while the dialog
                // is still attached.
                if (listener != null)
                    listener.onNegative();
                dismiss();
            }
        });
        TextView tvPositive = view.findViewById(ViewIds.tvPositive);
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null)
                    listener.onPositive();
                dismiss();
            }
        });
    }

    // Delegates to DialogFragment unchanged.
    @Override
    public void setCancelable(boolean cancelable) {
        super.setCancelable(cancelable);
    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        try {
            // Removing this instance in its own committed transaction before super.show clears any
            // earlier add of the same fragment from the manager.
            FragmentTransaction fragmentTransaction = manager.beginTransaction();
            fragmentTransaction.remove(this).commit();
            super.show(manager, tag);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
