/*
 * Wraps a layout whose root is one TextView with no children to look up. Both inflate overloads
 * build the tree from LayoutIds.small_tv and pass it to bind, which only checks for null and
 * casts, so the binding cannot fail with a missing-view error.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cc.rallatec.hardboiled.patient.LayoutIds;

public final class SmallTvBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private SmallTvBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static SmallTvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SmallTvBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater give the root layout params
    // suited to parent. Attaching is done separately below, and only when asked, so parent must be
    // non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.small_tv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SmallTvBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new SmallTvBinding((TextView) rootView);
  }
}
