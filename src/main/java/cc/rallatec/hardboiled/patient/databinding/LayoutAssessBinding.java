/*
 * Binds an assessment card under a CardView root: six radio buttons, option0 to option5, the
 * RadioGroup holding them, and a title text. inflate loads layout_assess and calls bind. bind
 * looks up all eight children by id in a fixed order and throws at the first one missing, naming
 * its resource. Every field of a returned instance is non-null, and the binding holds only view
 * references, not which option is checked.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;

public final class LayoutAssessBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RadioButton option0;

  @NonNull
  public final RadioButton option1;

  @NonNull
  public final RadioButton option2;

  @NonNull
  public final RadioButton option3;

  @NonNull
  public final RadioButton option4;

  @NonNull
  public final RadioButton option5;

  /**
   * The group is looked up after all six options, so a missing option is reported before a missing
   * group.
   */
  @NonNull
  public final RadioGroup optionGroup;

  @NonNull
  public final TextView title;

  private LayoutAssessBinding(@NonNull CardView rootView, @NonNull RadioButton option0,
      @NonNull RadioButton option1, @NonNull RadioButton option2, @NonNull RadioButton option3,
      @NonNull RadioButton option4, @NonNull RadioButton option5,
      @NonNull RadioGroup optionGroup, @NonNull TextView title) {
    this.rootView = rootView;
    this.option0 = option0;
    this.option1 = option1;
    this.option2 = option2;
    this.option3 = option3;
    this.option4 = option4;
    this.option5 = option5;
    this.optionGroup = optionGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutAssessBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutAssessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used for the root's layout params, while attaching is done only by addView
    // below. That call needs parent to be non-null whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.layout_assess, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutAssessBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The options are checked in numeric order. If rbtn_assess_option0 to rbtn_assess_option3
      // exist but rbtn_assess_option4 does not, the exception names rbtn_assess_option4, and the
      // group and title are never looked up.
      id = ViewIds.rbtn_assess_option0;
      RadioButton option0 = ViewBindings.findChildViewById(rootView, id);
      if (option0 == null) {
        break missingId;
      }

      id = ViewIds.rbtn_assess_option1;
      RadioButton option1 = ViewBindings.findChildViewById(rootView, id);
      if (option1 == null) {
        break missingId;
      }

      id = ViewIds.rbtn_assess_option2;
      RadioButton option2 = ViewBindings.findChildViewById(rootView, id);
      if (option2 == null) {
        break missingId;
      }

      id = ViewIds.rbtn_assess_option3;
      RadioButton option3 = ViewBindings.findChildViewById(rootView, id);
      if (option3 == null) {
        break missingId;
      }

      id = ViewIds.rbtn_assess_option4;
      RadioButton option4 = ViewBindings.findChildViewById(rootView, id);
      if (option4 == null) {
        break missingId;
      }

      id = ViewIds.rbtn_assess_option5;
      RadioButton option5 = ViewBindings.findChildViewById(rootView, id);
      if (option5 == null) {
        break missingId;
      }

      id = ViewIds.rgrp_assess;
      RadioGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = ViewIds.tv_assess_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // All eight lookups succeeded. The root must be a CardView, or this cast throws
      // ClassCastException.
      return new LayoutAssessBinding((CardView) rootView, option0, option1, option2, option3,
          option4, option5, optionGroup, title);
    }
    // The resource name of the id that failed is put into the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
