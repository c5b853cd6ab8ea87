/*
 * Gives typed access to the views of the activity_get_verify_code layout, whose root is a
 * ConstraintLayout. Both inflate methods end in bind, and callers with an already inflated tree
 * can call bind directly. bind looks up ten required child ids in a fixed order and reaches the
 * private constructor only when every lookup succeeds, so a returned instance has no null view
 * fields. A missing id stops the lookups and raises a NullPointerException that names that id.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.widge.ClearEditText;

public final class ActivityGetVerifyCodeBinding implements ViewBinding {
  /**
   * Root of the bound tree and the value getRoot returns; each public field below refers to a view
   * found beneath it.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button getVerificationCodeButton;

  @NonNull
  public final ClearEditText phoneNumberInput;

  @NonNull
  public final ImageView agreementImage;

  @NonNull
  public final View lineSeparator;

  @NonNull
  public final LinearLayout phoneLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView protocolPrivacyText;

  @NonNull
  public final TextView protocolUserText;

  @NonNull
  public final TextView welcomeText;

  private ActivityGetVerifyCodeBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button getVerificationCodeButton, @NonNull ClearEditText phoneNumberInput,
      @NonNull ImageView agreementImage, @NonNull View lineSeparator,
      @NonNull LinearLayout phoneLayout, @NonNull TextView hintText, @NonNull TextView loginText,
      @NonNull TextView protocolPrivacyText, @NonNull TextView protocolUserText,
      @NonNull TextView welcomeText) {
    // Only bind calls this constructor, after every argument has been checked for null, so the
    // fields are set once and all belong to the same view tree.
    this.rootView = rootView;
    this.getVerificationCodeButton = getVerificationCodeButton;
    this.phoneNumberInput = phoneNumberInput;
    this.agreementImage = agreementImage;
    this.lineSeparator = lineSeparator;
    this.phoneLayout = phoneLayout;
    this.hintText = hintText;
    this.loginText = loginText;
    this.protocolPrivacyText = protocolPrivacyText;
    this.protocolUserText = protocolUserText;
    this.welcomeText = welcomeText;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot to ConstraintLayout, so callers can use
   * layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGetVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing no parent means the inflater has no container to build layout params from, so the
    // root's own layout attributes are not turned into params here.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false makes the inflater return the layout's own root rather
    // than parent, which is the view bind expects; a non-null parent still supplies layout params
    // for that root.
    View root = inflater.inflate(LayoutIds.activity_get_verify_code, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGetVerifyCodeBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this fixed order and stop at the first null, so if several views are
      // missing only the earliest one in this order is reported.
      id = ViewIds.btn_getverification_code;
      Button getVerificationCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getVerificationCodeButton == null) {
        break missingId;
      }

      id = ViewIds.et_input_phone_num;
      ClearEditText phoneNumberInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberInput == null) {
        break missingId;
      }

      id = ViewIds.iv_argeement;
      ImageView agreementImage = ViewBindings.findChildViewById(rootView, id);
      if (agreementImage == null) {
        break missingId;
      }

      id = ViewIds.line_separator;
      View lineSeparator = ViewBindings.findChildViewById(rootView, id);
      if (lineSeparator == null) {
        break missingId;
      }

      id = ViewIds.ll_phone;
      LinearLayout phoneLayout = ViewBindings.findChildViewById(rootView, id);
      if (phoneLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_hint;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = ViewIds.tv_login;
      TextView loginText = ViewBindings.findChildViewById(rootView, id);
      if (loginText == null) {
        break missingId;
      }

      id = ViewIds.tv_protocol_privacy;
      TextView protocolPrivacyText = ViewBindings.findChildViewById(rootView, id);
      if (protocolPrivacyText == null) {
        break missingId;
      }

      id = ViewIds.tv_protocol_user;
      TextView protocolUserText = ViewBindings.findChildViewById(rootView, id);
      if (protocolUserText == null) {
        break missingId;
      }

      id = ViewIds.tv_welcome;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // The cast requires the view passed to bind to be a ConstraintLayout; any other root type
      // fails here with a ClassCastException, even though every child lookup has already passed.
      return new ActivityGetVerifyCodeBinding((ConstraintLayout) rootView,
          getVerificationCodeButton, phoneNumberInput, agreementImage, lineSeparator, phoneLayout,
          hintText, loginText, protocolPrivacyText, protocolUserText, welcomeText);
    }
    // Reached only through a break, with id still holding the last id tried. For example, if
    // tv_hint is absent, the six earlier lookups pass, id equals ViewIds.tv_hint, and the message
    // ends with a resource name ending in id/tv_hint.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null lets callers treat the result of bind as non-null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
