/*
 * Gives typed access to the views of the activity_login layout, whose root is a ConstraintLayout.
 * The inflate methods inflate that layout and pass its root to bind. bind first wraps the included
 * header in a TitleHeadBackBinding and then resolves seven more required ids in a fixed order,
 * including a PhoneCode view and two buttons. It constructs the instance only when all eight ids
 * are found; otherwise it throws a NullPointerException naming the first missing one.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.widge.PhoneCode;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding over the included header, built from the view with id appBar.
   */
  @NonNull
  public final TitleHeadBackBinding titleHeadBack;

  @NonNull
  public final Button getCodeButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final LinearLayout verifyLayout;

  @NonNull
  public final PhoneCode phoneCodeView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView loginText;

  @NonNull
  public final TextView welcomeText;

  private ActivityLoginBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleHeadBackBinding titleHeadBack, @NonNull Button getCodeButton,
      @NonNull Button loginButton, @NonNull LinearLayout verifyLayout,
      @NonNull PhoneCode phoneCodeView, @NonNull TextView hintText, @NonNull TextView loginText,
      @NonNull TextView welcomeText) {
    // Reached only from bind once every lookup has succeeded, so no field is null after
    // construction.
    this.rootView = rootView;
    this.titleHeadBack = titleHeadBack;
    this.getCodeButton = getCodeButton;
    this.loginButton = loginButton;
    this.verifyLayout = verifyLayout;
    this.phoneCodeView = phoneCodeView;
    this.hintText = hintText;
    this.loginText = loginText;
    this.welcomeText = welcomeText;
  }

  /**
   * Returns the ConstraintLayout root typed as such, sparing callers a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false attach flag makes the inflater return the layout root instead of parent; a true
    // attachToParent therefore requires a non-null parent for the addView call.
    View root = inflater.inflate(LayoutIds.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.appBar;
      View titleHeadBack = ViewBindings.findChildViewById(rootView, id);
      if (titleHeadBack == null) {
        break missingId;
      }
      // Built before the remaining lookups; an exception from TitleHeadBackBinding.bind propagates
      // directly instead of producing the missing-view message.
      TitleHeadBackBinding binding_titleHeadBack = TitleHeadBackBinding.bind(titleHeadBack);

      id = ViewIds.btn_getCode;
      Button getCodeButton = ViewBindings.findChildViewById(rootView, id);
      if (getCodeButton == null) {
        break missingId;
      }

      id = ViewIds.btn_login;
      Button loginButton = ViewBindings.findChildViewById(rootView, id);
      if (loginButton == null) {
        break missingId;
      }

      id = ViewIds.ll_verify;
      LinearLayout verifyLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyLayout == null) {
        break missingId;
      }

      id = ViewIds.phoneCodeView;
      // The generic lookup casts at this assignment, so a view of another type under phoneCodeView
      // fails with a ClassCastException.
      PhoneCode phoneCodeView = ViewBindings.findChildViewById(rootView, id);
      if (phoneCodeView == null) {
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

      id = ViewIds.tv_welcome;
      TextView welcomeText = ViewBindings.findChildViewById(rootView, id);
      if (welcomeText == null) {
        break missingId;
      }

      // The cast requires the view given to bind to be a ConstraintLayout.
      return new ActivityLoginBinding((ConstraintLayout) rootView, binding_titleHeadBack,
          getCodeButton, loginButton, verifyLayout, phoneCodeView, hintText, loginText,
          welcomeText);
    }
    // For example, if phoneCodeView is absent, the first four lookups pass, id equals
    // ViewIds.phoneCodeView, and the message ends with a name ending in id/phoneCodeView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
