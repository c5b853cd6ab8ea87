/*
 * Wraps the empty-state view of the doctor detail screen, whose root is a single TextView. Both
 * inflate overloads build the tree from LayoutIds.view_doctor_detail_empty and pass it to bind,
 * which checks for null and casts, with no child lookups.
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

public final class ViewDoctorDetailEmptyBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private ViewDoctorDetailEmptyBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDoctorDetailEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDoctorDetailEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is attached only by addView below, when attachToParent is true. That call needs a
    // non-null parent, while the inflater uses parent only for layout params.
    View root = inflater.inflate(LayoutIds.view_doctor_detail_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDoctorDetailEmptyBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView makes this cast throw ClassCastException.
    return new ViewDoctorDetailEmptyBinding((TextView) rootView);
  }
}
