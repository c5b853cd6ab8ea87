/*
 * Binds the pay layout, whose root is a RelativeLayout, and exposes an appBar header binding along
 * with the image, layout and text views found beneath that root. inflate inflates the layout
 * resource and hands the root to bind. bind checks each id in a fixed order, builds the header
 * binding first, and returns a complete instance only if every view exists. On a missing view it
 * throws NullPointerException with that view's resource name.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class ActivityPayBinding implements ViewBinding {
  /**
   * bind casts the given root to RelativeLayout only after every lookup succeeds, so another root
   * type ends in ClassCastException at that point.
   */
  private final RelativeLayout rootView;

  public final TitleHeadBackBinding appBar;

  /**
   * cbAlipay and cbWechat are plain ImageViews with no checked state of their own, so any
   * selection between them has to be tracked and drawn by the caller.
   */
  public final ImageView cbAlipay;

  public final ImageView cbWechat;

  public final ImageView ivAlipay;

  public final ImageView ivDoctorHead;

  public final ImageView ivWechat;

  public final LinearLayout lyPay;

  /**
   * rlAlipay, rlPay and rlWechat are looked up beneath the root and are separate views from it,
   * even though the root has the same type.
   */
  public final RelativeLayout rlAlipay;

  public final RelativeLayout rlPay;

  public final RelativeLayout rlWechat;

  public final TextView tvDoctorName;

  public final TextView tvPayCancel;

  public final TextView tvPayNow;

  public final TextView tvPrice;

  public final TextView tvPricePay;

  public final TextView tvShiji;

  public final TextView tvWorkPlace;

  public final TextView tvZhiwei1;

  /**
   * The parameter order must match the single call in bind. Many neighbouring parameters share a
   * type, so a swapped argument would still compile and point a field at the wrong view.
   */
  private ActivityPayBinding(RelativeLayout rootView,
      TitleHeadBackBinding appBar, ImageView cbAlipay,
      ImageView cbWechat, ImageView ivAlipay, ImageView ivDoctorHead,
      ImageView ivWechat, LinearLayout lyPay, RelativeLayout rlAlipay,
      RelativeLayout rlPay, RelativeLayout rlWechat,
      TextView tvDoctorName, TextView tvPayCancel, TextView tvPayNow,
      TextView tvPrice, TextView tvPricePay, TextView tvShiji,
      TextView tvWorkPlace, TextView tvZhiwei1) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.cbAlipay = cbAlipay;
    this.cbWechat = cbWechat;
    this.ivAlipay = ivAlipay;
    this.ivDoctorHead = ivDoctorHead;
    this.ivWechat = ivWechat;
    this.lyPay = lyPay;
    this.rlAlipay = rlAlipay;
    this.rlPay = rlPay;
    this.rlWechat = rlWechat;
    this.tvDoctorName = tvDoctorName;
    this.tvPayCancel = tvPayCancel;
    this.tvPayNow = tvPayNow;
    this.tvPrice = tvPrice;
    this.tvPricePay = tvPricePay;
    this.tvShiji = tvShiji;
    this.tvWorkPlace = tvWorkPlace;
    this.tvZhiwei1 = tvZhiwei1;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; attaching by hand below makes the returned value the
    // layout root rather than parent.
    View root = inflater.inflate(LayoutIds.activity_pay, parent, false);
    if (attachToParent) {
      // With attachToParent true, a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPayBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Unlike every later id, a missing appBar leaves the block by skipping the if body, with id
      // still set to ViewIds.appBar for the message.
      id = ViewIds.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar != null) {
        // The header binding is built before the other ids are checked, so an exception from
        // TitleHeadBackBinding.bind would come before any missing-view error.
        TitleHeadBackBinding binding_appBar = TitleHeadBackBinding.bind(appBar);
        // From here each id is set just before its lookup. If cb_wechat and tv_price were both
        // missing, the message would name cb_wechat, because it is checked first.
        id = ViewIds.cb_alipay;
        ImageView cbAlipay = ViewBindings.findChildViewById(rootView, id);
        if (cbAlipay == null) {
          break missingId;
        }

        id = ViewIds.cb_wechat;
        ImageView cbWechat = ViewBindings.findChildViewById(rootView, id);
        if (cbWechat == null) {
          break missingId;
        }

        id = ViewIds.iv_alipay;
        ImageView ivAlipay = ViewBindings.findChildViewById(rootView, id);
        if (ivAlipay == null) {
          break missingId;
        }

        id = ViewIds.iv_doctor_head;
        ImageView ivDoctorHead = ViewBindings.findChildViewById(rootView, id);
        if (ivDoctorHead == null) {
          break missingId;
        }

        id = ViewIds.iv_wechat;
        ImageView ivWechat = ViewBindings.findChildViewById(rootView, id);
        if (ivWechat == null) {
          break missingId;
        }

        id = ViewIds.ly_pay;
        LinearLayout lyPay = ViewBindings.findChildViewById(rootView, id);
        if (lyPay == null) {
          break missingId;
        }

        id = ViewIds.rl_alipay;
        RelativeLayout rlAlipay = ViewBindings.findChildViewById(rootView, id);
        if (rlAlipay == null) {
          break missingId;
        }

        id = ViewIds.rl_pay;
        RelativeLayout rlPay = ViewBindings.findChildViewById(rootView, id);
        if (rlPay == null) {
          break missingId;
        }

        id = ViewIds.rl_wechat;
        RelativeLayout rlWechat = ViewBindings.findChildViewById(rootView, id);
        if (rlWechat == null) {
          break missingId;
        }

        id = ViewIds.tv_doctor_name;
        TextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
        if (tvDoctorName == null) {
          break missingId;
        }

        id = ViewIds.tv_pay_cancel;
        TextView tvPayCancel = ViewBindings.findChildViewById(rootView, id);
        if (tvPayCancel == null) {
          break missingId;
        }

        id = ViewIds.tv_pay_now;
        TextView tvPayNow = ViewBindings.findChildViewById(rootView, id);
        if (tvPayNow == null) {
          break missingId;
        }

        id = ViewIds.tv_price;
        TextView tvPrice = ViewBindings.findChildViewById(rootView, id);
        if (tvPrice == null) {
          break missingId;
        }

        id = ViewIds.tv_price_pay;
        TextView tvPricePay = ViewBindings.findChildViewById(rootView, id);
        if (tvPricePay == null) {
          break missingId;
        }

        id = ViewIds.tv_shiji;
        TextView tvShiji = ViewBindings.findChildViewById(rootView, id);
        if (tvShiji == null) {
          break missingId;
        }

        id = ViewIds.tv_workPlace;
        TextView tvWorkPlace = ViewBindings.findChildViewById(rootView, id);
        if (tvWorkPlace == null) {
          break missingId;
        }

        id = ViewIds.tv_zhiwei1;
        TextView tvZhiwei1 = ViewBindings.findChildViewById(rootView, id);
        if (tvZhiwei1 == null) {
          break missingId;
        }

        return new ActivityPayBinding((RelativeLayout) rootView, binding_appBar, cbAlipay, cbWechat,
            ivAlipay, ivDoctorHead, ivWechat, lyPay, rlAlipay, rlPay, rlWechat, tvDoctorName,
            tvPayCancel, tvPayNow, tvPrice, tvPricePay, tvShiji, tvWorkPlace, tvZhiwei1);
      }
    }
    // Turns the numeric id into its full resource name for the message; getResourceName throws
    // Resources.NotFoundException for an id it does not know.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
