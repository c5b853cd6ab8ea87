/*
 * Holds typed references to the views of the activity_setting layout. Instances come either from
 * inflate, which inflates the layout and hands the root to bind, or from bind alone on an existing
 * tree. bind looks up each required child in a fixed order. It throws a NullPointerException
 * naming the first one that is absent, so the constructor only ever receives views that were
 * found. The app bar is not kept as a raw view but passed through TitleHeadBackBinding.bind.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class ActivitySettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds the result of TitleHeadBackBinding.bind on the child found under ViewIds.appBar, not
   * that child view itself.
   */
  @NonNull
  public final TitleHeadBackBinding appBar;

  @NonNull
  public final LinearLayout llPush;

  @NonNull
  public final SwitchCompat scPush;

  private ActivitySettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleHeadBackBinding appBar, @NonNull LinearLayout llPush,
      @NonNull SwitchCompat scPush) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.llPush = llPush;
    this.scPush = scPush;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater gets false for attachToRoot so it returns the inflated root rather than parent.
   * Parent is still passed so the root's layout params are resolved against it, and addView then
   * attaches the root when asked.
   */
  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: if the appBar and ll_push views exist but sc_push does not, id ends as
   * ViewIds.sc_push and the message reads the fixed prefix plus that id's resource name. The cast
   * to ConstraintLayout throws ClassCastException if the root is of another type.
   */
  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      TitleHeadBackBinding binding_appBar = TitleHeadBackBinding.bind(appBar);

      id = ViewIds.ll_push;
      LinearLayout llPush = ViewBindings.findChildViewById(rootView, id);
      if (llPush == null) {
        break missingId;
      }

      id = ViewIds.sc_push;
      SwitchCompat scPush = ViewBindings.findChildViewById(rootView, id);
      if (scPush == null) {
        break missingId;
      }

      return new ActivitySettingBinding((ConstraintLayout) rootView, binding_appBar, llPush,
          scPush);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
