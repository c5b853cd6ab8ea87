/*
 * Binds a layout whose root is a LinearLayout and exposes no child views, only that root through
 * getRoot. Both inflate methods end in bind, which does no child lookups and so cannot fail on a
 * missing view.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cc.rallatec.hardboiled.patient.LayoutIds;

public final class ActivityMymonitorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityMymonitorBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMymonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMymonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_mymonitor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMymonitorBinding bind(@NonNull View rootView) {
    // With no lookups to touch rootView, a null root would otherwise pass the cast silently and
    // yield a binding whose getRoot returns null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type makes this cast throw ClassCastException.
    return new ActivityMymonitorBinding((LinearLayout) rootView);
  }
}
