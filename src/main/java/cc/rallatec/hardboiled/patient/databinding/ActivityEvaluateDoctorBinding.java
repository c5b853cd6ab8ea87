/*
 * Binds the doctor evaluation layout: a header, an EditText for content, a head image, five star
 * RadioButtons, a submit LinearLayout and four text views under a LinearLayout root. bind looks up
 * every view by id in a fixed order and builds the instance only when none is missing. Otherwise
 * it throws with the name of the first missing id. The star fields are declared, looked up and
 * passed in the order 5, 4, 1, 3, 2, so each numbered field maps to one id, for example star1 to
 * iv_star_one.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class ActivityEvaluateDoctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TitleHeadBackBinding titleHead;

  @NonNull
  public final EditText editContent;

  @NonNull
  public final ImageView headImage;

  /**
   * Each star button is a separate field with its own id. The fields expose no grouping, so code
   * reading the rating must check them one by one.
   */
  @NonNull
  public final RadioButton star5;

  @NonNull
  public final RadioButton star4;

  @NonNull
  public final RadioButton star1;

  @NonNull
  public final RadioButton star3;

  @NonNull
  public final RadioButton star2;

  /**
   * Found under the ll_pingjia id. It is a LinearLayout separate from the submit TextView below
   * it.
   */
  @NonNull
  public final LinearLayout submitLayout;

  @NonNull
  public final TextView level;

  @NonNull
  public final TextView name;

  /**
   * Found under tv_num; it is a plain TextView, and nothing here ties its text to the content
   * field.
   */
  @NonNull
  public final TextView num;

  @NonNull
  public final TextView submit;

  /**
   * Five RadioButton parameters in a row mean that a swapped pair, for example star1 and star3,
   * still compiles but binds the wrong button, so the call in bind must follow this exact order.
   */
  private ActivityEvaluateDoctorBinding(@NonNull LinearLayout root,
      @NonNull TitleHeadBackBinding titleHead, @NonNull EditText editContent,
      @NonNull ImageView headImage, @NonNull RadioButton star5, @NonNull RadioButton star4,
      @NonNull RadioButton star1, @NonNull RadioButton star3, @NonNull RadioButton star2,
      @NonNull LinearLayout submitLayout, @NonNull TextView level, @NonNull TextView name,
      @NonNull TextView num, @NonNull TextView submit) {
    this.root = root;
    this.titleHead = titleHead;
    this.editContent = editContent;
    this.headImage = headImage;
    this.star5 = star5;
    this.star4 = star4;
    this.star1 = star1;
    this.star3 = star3;
    this.star2 = star2;
    this.submitLayout = submitLayout;
    this.level = level;
    this.name = name;
    this.num = num;
    this.submit = submit;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEvaluateDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a detached tree: null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEvaluateDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only provides layout params during inflation. Attaching happens through addView,
    // which is called on the parent and so needs it to be non-null when attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_evaluate_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEvaluateDoctorBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Thirteen lookups run in order, and any null breaks to the error path after this block. With
    // both iv_star_two and tv_level missing, only iv_star_two is reported, because it comes first.
    missingId: {
      id = ViewIds.appBar;
      View titleHead = ViewBindings.findChildViewById(rootView, id);
      if (titleHead == null) {
        break missingId;
      }
      TitleHeadBackBinding binding_titleHead = TitleHeadBackBinding.bind(titleHead);

      id = ViewIds.edit_content;
      EditText editContent = ViewBindings.findChildViewById(rootView, id);
      if (editContent == null) {
        break missingId;
      }

      id = ViewIds.iv_head;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = ViewIds.iv_star_five;
      // Assignment casts the lookup to RadioButton, so a view of another type with this id throws
      // ClassCastException before the null check.
      RadioButton star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = ViewIds.iv_star_four;
      RadioButton star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = ViewIds.iv_star_one;
      RadioButton star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = ViewIds.iv_star_three;
      RadioButton star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = ViewIds.iv_star_two;
      RadioButton star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = ViewIds.ll_pingjia;
      LinearLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_level;
      TextView level = ViewBindings.findChildViewById(rootView, id);
      if (level == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = ViewIds.tv_num;
      TextView num = ViewBindings.findChildViewById(rootView, id);
      if (num == null) {
        break missingId;
      }

      id = ViewIds.tv_submit;
      TextView submit = ViewBindings.findChildViewById(rootView, id);
      if (submit == null) {
        break missingId;
      }

      // The root cast throws if the layout's top element is not a LinearLayout. The star arguments
      // follow the 5, 4, 1, 3, 2 order of the parameters.
      return new ActivityEvaluateDoctorBinding((LinearLayout) rootView, binding_titleHead,
          editContent, headImage, star5, star4, star1, star3, star2, submitLayout, level, name, num,
          submit);
    }
    // Reached only via break, so id is the lookup that returned null and its resource name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
