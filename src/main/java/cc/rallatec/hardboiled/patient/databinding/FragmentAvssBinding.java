/*
 * Builds a typed holder for the fragment_avss layout, whose root is a LinearLayout holding six
 * check boxes, two LinearLayouts and a TextView. Both inflate overloads inflate the layout and
 * pass the result to bind. bind looks up each child by ID in a fixed order and creates the holder
 * only when all nine are found. Callers then read the views through the final fields instead of
 * searching again, and getRoot returns the root for display.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class FragmentAvssBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox checkbox1;

  @NonNull
  public final CheckBox checkbox2;

  @NonNull
  public final CheckBox checkbox3;

  @NonNull
  public final CheckBox checkbox4;

  @NonNull
  public final CheckBox checkbox5;

  @NonNull
  public final CheckBox checkbox6;

  @NonNull
  public final LinearLayout lyCommonMarks;

  @NonNull
  public final LinearLayout lyCommonMarks2;

  @NonNull
  public final TextView tvSure;

  private FragmentAvssBinding(@NonNull LinearLayout rootView, @NonNull CheckBox checkbox1,
      @NonNull CheckBox checkbox2, @NonNull CheckBox checkbox3, @NonNull CheckBox checkbox4,
      @NonNull CheckBox checkbox5, @NonNull CheckBox checkbox6,
      @NonNull LinearLayout lyCommonMarks, @NonNull LinearLayout lyCommonMarks2,
      @NonNull TextView tvSure) {
    this.rootView = rootView;
    this.checkbox1 = checkbox1;
    this.checkbox2 = checkbox2;
    this.checkbox3 = checkbox3;
    this.checkbox4 = checkbox4;
    this.checkbox5 = checkbox5;
    this.checkbox6 = checkbox6;
    this.lyCommonMarks = lyCommonMarks;
    this.lyCommonMarks2 = lyCommonMarks2;
    this.tvSure = tvSure;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAvssBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and false, so the view is inflated without a parent's layout parameters and
    // stays detached until the caller adds getRoot somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAvssBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A given parent still supplies layout parameters here, while attaching happens separately
    // through addView; when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(LayoutIds.fragment_avss, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAvssBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup jumps out of this labeled block to the single error path below. id is
    // set before each lookup, so after a break it holds the ID of the first missing view. For
    // example, if checkbox1 and checkbox2 are found but checkbox3 is not, the exception names
    // checkbox3 and the later views are never searched.
    missingId: {
      id = ViewIds.checkbox1;
      CheckBox checkbox1 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox1 == null) {
        break missingId;
      }

      id = ViewIds.checkbox2;
      CheckBox checkbox2 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox2 == null) {
        break missingId;
      }

      id = ViewIds.checkbox3;
      CheckBox checkbox3 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox3 == null) {
        break missingId;
      }

      id = ViewIds.checkbox4;
      CheckBox checkbox4 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox4 == null) {
        break missingId;
      }

      id = ViewIds.checkbox5;
      CheckBox checkbox5 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox5 == null) {
        break missingId;
      }

      id = ViewIds.checkbox6;
      CheckBox checkbox6 = ViewBindings.findChildViewById(rootView, id);
      if (checkbox6 == null) {
        break missingId;
      }

      id = ViewIds.ly_common_marks;
      LinearLayout lyCommonMarks = ViewBindings.findChildViewById(rootView, id);
      if (lyCommonMarks == null) {
        break missingId;
      }

      id = ViewIds.ly_common_marks2;
      LinearLayout lyCommonMarks2 = ViewBindings.findChildViewById(rootView, id);
      if (lyCommonMarks2 == null) {
        break missingId;
      }

      id = ViewIds.tv_sure;
      TextView tvSure = ViewBindings.findChildViewById(rootView, id);
      if (tvSure == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new FragmentAvssBinding((LinearLayout) rootView, checkbox1, checkbox2, checkbox3,
          checkbox4, checkbox5, checkbox6, lyCommonMarks, lyCommonMarks2, tvSure);
    }
    // This line is reached only through a break, and getResourceName turns the numeric ID into its
    // resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
