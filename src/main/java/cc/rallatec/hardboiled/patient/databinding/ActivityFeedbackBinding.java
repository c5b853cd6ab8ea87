/*
 * Binds the feedback layout: a header, a background view for the phone area, two EditTexts, a
 * content RelativeLayout and four text views under a ConstraintLayout root. bind finds each view
 * by id in a fixed order. It builds the instance only when all are present; otherwise it throws
 * naming the first missing id. All fields are final, so one instance keeps the references of one
 * tree.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class ActivityFeedbackBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TitleHeadBackBinding titleHead;

  /**
   * Typed as plain View, so any kind of view under con_phone_bg satisfies the lookup; only its
   * presence is checked.
   */
  @NonNull
  public final View phoneBackground;

  /**
   * Content entry found under edit_content; the lookup searches within this root's tree, so that
   * id is resolved against this layout.
   */
  @NonNull
  public final EditText contentEdit;

  /**
   * Phone entry, kept separate from contentEdit; the two are found under different ids and cast to
   * EditText on assignment.
   */
  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Typed as TextView, so the view under tv_div must be a TextView or the assignment in bind
   * throws ClassCastException.
   */
  @NonNull
  public final TextView divider;

  @NonNull
  public final TextView num;

  @NonNull
  public final TextView phoneHead;

  @NonNull
  public final TextView submit;

  /**
   * Private, so instances come only from bind. Five TextView and two EditText parameters mean a
   * swapped argument compiles but binds the wrong view.
   */
  private ActivityFeedbackBinding(@NonNull ConstraintLayout root,
      @NonNull TitleHeadBackBinding titleHead, @NonNull View phoneBackground,
      @NonNull EditText contentEdit, @NonNull EditText phoneEdit,
      @NonNull RelativeLayout contentLayout, @NonNull TextView divider, @NonNull TextView num,
      @NonNull TextView phoneHead, @NonNull TextView submit) {
    this.root = root;
    this.titleHead = titleHead;
    this.phoneBackground = phoneBackground;
    this.contentEdit = contentEdit;
    this.phoneEdit = phoneEdit;
    this.contentLayout = contentLayout;
    this.divider = divider;
    this.num = num;
    this.phoneHead = phoneHead;
    this.submit = submit;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the returned root is detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation itself never attaches. addView does so when requested, and it needs a non-null
    // parent.
    View root = inflater.inflate(LayoutIds.activity_feedback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFeedbackBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any missing view breaks to the code after this block. Lookups run from appBar through
    // tv_submit, and that order decides which id a failure names.
    missingId: {
      id = ViewIds.appBar;
      View titleHead = ViewBindings.findChildViewById(rootView, id);
      if (titleHead == null) {
        break missingId;
      }
      TitleHeadBackBinding binding_titleHead = TitleHeadBackBinding.bind(titleHead);

      id = ViewIds.con_phone_bg;
      View phoneBackground = ViewBindings.findChildViewById(rootView, id);
      if (phoneBackground == null) {
        break missingId;
      }

      id = ViewIds.edit_content;
      EditText contentEdit = ViewBindings.findChildViewById(rootView, id);
      if (contentEdit == null) {
        break missingId;
      }

      id = ViewIds.edit_phone;
      EditText phoneEdit = ViewBindings.findChildViewById(rootView, id);
      if (phoneEdit == null) {
        break missingId;
      }

      id = ViewIds.rl_content;
      // Cast to RelativeLayout on assignment, so a view of another type under rl_content throws
      // ClassCastException rather than reaching the null check.
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_div;
      TextView divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = ViewIds.tv_num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = ViewIds.tv_phone_head;
      TextView phoneHead = ViewBindings.findChildViewById(rootView, id);
      if (phoneHead == null) {
        break missingId;
      }

      id = ViewIds.tv_submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws after every lookup has already
      // passed.
      return new ActivityFeedbackBinding((ConstraintLayout) rootView, binding_titleHead,
          phoneBackground, contentEdit, phoneEdit, contentLayout, divider, num, phoneHead, submit);
    }
    // The message carries the resource name of the id whose lookup returned null, not the raw
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
