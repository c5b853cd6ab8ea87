/*
 * Binds the ed_details_layout, a LinearLayout root with four value text views: average strength,
 * edTime, start and end time, and strength duration. inflate and bind follow one path. The layout
 * is inflated and optionally added to a parent, then bind resolves four ids in order. bind builds
 * the binding only when all four are present, and otherwise throws a NullPointerException carrying
 * the missing id's resource name.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class EdDetailsLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Looked up as ViewIds.tv_average_strength_value. Like the other three fields, its name drops
   * the tv_ prefix of its id.
   */
  @NonNull
  public final TextView averageStrengthValue;

  @NonNull
  public final TextView edTimeValue;

  @NonNull
  public final TextView startEndTimeValue;

  @NonNull
  public final TextView strengthDurationValue;

  /**
   * Arguments arrive in the same order bind resolves them, and each view has already been checked
   * non-null.
   */
  private EdDetailsLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull TextView averageStrengthValue, @NonNull TextView edTimeValue,
      @NonNull TextView startEndTimeValue, @NonNull TextView strengthDurationValue) {
    this.rootView = rootView;
    this.averageStrengthValue = averageStrengthValue;
    this.edTimeValue = edTimeValue;
    this.startEndTimeValue = startEndTimeValue;
    this.strengthDurationValue = strengthDurationValue;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with a null parent, so the returned root is detached and must be added to a container
   * by the caller.
   */
  @NonNull
  public static EdDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EdDetailsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.ed_details_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: a root holding tv_average_strength_value and tv_ed_time_value but not
   * tv_start_end_time_value fails at the third lookup. tv_strength_duration_value is then never
   * searched, and the message names tv_start_end_time_value. A child with the right id that is not
   * a TextView throws ClassCastException at its assignment instead.
   */
  @NonNull
  public static EdDetailsLayoutBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.tv_average_strength_value;
      TextView averageStrengthValue = ViewBindings.findChildViewById(rootView, id);
      if (averageStrengthValue == null) {
        break missingId;
      }

      id = ViewIds.tv_ed_time_value;
      TextView edTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (edTimeValue == null) {
        break missingId;
      }

      id = ViewIds.tv_start_end_time_value;
      TextView startEndTimeValue = ViewBindings.findChildViewById(rootView, id);
      if (startEndTimeValue == null) {
        break missingId;
      }

      id = ViewIds.tv_strength_duration_value;
      TextView strengthDurationValue = ViewBindings.findChildViewById(rootView, id);
      if (strengthDurationValue == null) {
        break missingId;
      }

      // The cast throws ClassCastException unless the root is a LinearLayout.
      return new EdDetailsLayoutBinding((LinearLayout) rootView, averageStrengthValue, edTimeValue,
          startEndTimeValue, strengthDurationValue);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
