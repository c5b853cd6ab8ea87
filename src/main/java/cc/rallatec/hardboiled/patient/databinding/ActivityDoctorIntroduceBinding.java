/*
 * Holds typed references to the views of the doctor introduction layout, so screen code can reach
 * them without repeated lookups. Either inflate method builds the view tree and hands it to bind.
 * bind resolves the title header, the head image, the three doctor text views, the intro layout
 * and the three detail text views, then passes them all to the private constructor. Every field is
 * final and set once, so an instance is a fixed view of one inflated tree. A layout lacking any
 * listed id fails with an exception naming that id, rather than giving a partial binding.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

/**
 * @category 医生详情介绍页面
 */
public final class ActivityDoctorIntroduceBinding implements ViewBinding {
  /**
   * Top view of the inflated layout. It is private and reached only through getRoot, and it is
   * typed as RelativeLayout because bind casts the root to that type.
   */
  @NonNull
  private final RelativeLayout root;

  /**
   * Nested binding for the header found under the appBar id; the header's own views are reached
   * through this object, not through fields here.
   */
  @NonNull
  public final TitleHeadBackBinding titleHead;

  @NonNull
  public final ImageView doctorHeadImage;

  @NonNull
  public final TextView doctorName;

  /**
   * Distinct from the workplace field further down: the two are found under different ids, so
   * setting text on one never changes the other.
   */
  @NonNull
  public final TextView doctorWorkplace;

  @NonNull
  public final TextView doctorPosition;

  @NonNull
  public final LinearLayout introLayout;

  /**
   * 擅长领域UI
   */
  @NonNull
  public final TextView goodAt;

  /**
   * 介绍UI
   */
  @NonNull
  public final TextView intro;

  /**
   * 工作单位UI
   */
  @NonNull
  public final TextView workplace;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   * Several parameters are TextViews, so swapping two would still compile but bind the wrong
   * views; the argument order must match this list.
   */
  private ActivityDoctorIntroduceBinding(@NonNull RelativeLayout root,
      @NonNull TitleHeadBackBinding titleHead, @NonNull ImageView doctorHeadImage,
      @NonNull TextView doctorName, @NonNull TextView doctorWorkplace,
      @NonNull TextView doctorPosition, @NonNull LinearLayout introLayout,
      @NonNull TextView goodAt, @NonNull TextView intro, @NonNull TextView workplace) {
    this.root = root;
    this.titleHead = titleHead;
    this.doctorHeadImage = doctorHeadImage;
    this.doctorName = doctorName;
    this.doctorWorkplace = doctorWorkplace;
    this.doctorPosition = doctorPosition;
    this.introLayout = introLayout;
    this.goodAt = goodAt;
    this.intro = intro;
    this.workplace = workplace;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  /**
   * Builds a detached tree: passing a null parent and false means the returned root has no parent
   * and gets no layout params from one.
   */
  @NonNull
  public static ActivityDoctorIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoctorIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches here, even when asked. The parent is passed only so its layout
    // params apply to the root, and attaching is done by addView below, which needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_doctor_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks the views in a fixed order and stops at the first missing one. If both appBar and
   * doctor_name are absent, only appBar is reported.
   */
  @NonNull
  public static ActivityDoctorIntroduceBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Any failed lookup leaves this labeled block by break and skips the return inside it, so the
    // code after the block runs only when a view was not found.
    missingId: {
      id = ViewIds.appBar;
      View titleHead = ViewBindings.findChildViewById(rootView, id);
      if (titleHead == null) {
        break missingId;
      }
      // The header view is wrapped in its own binding before the remaining lookups; if a later
      // lookup fails, this nested binding is dropped with the exception.
      TitleHeadBackBinding binding_titleHead = TitleHeadBackBinding.bind(titleHead);

      id = ViewIds.doctor_head_image;
      ImageView doctorHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (doctorHeadImage == null) {
        break missingId;
      }

      id = ViewIds.doctor_name;
      TextView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      id = ViewIds.doctor_workplace;
      TextView doctorWorkplace = ViewBindings.findChildViewById(rootView, id);
      if (doctorWorkplace == null) {
        break missingId;
      }

      id = ViewIds.doctor_zhiwei;
      TextView doctorPosition = ViewBindings.findChildViewById(rootView, id);
      if (doctorPosition == null) {
        break missingId;
      }

      id = ViewIds.ly_introduce;
      LinearLayout introLayout = ViewBindings.findChildViewById(rootView, id);
      if (introLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_doctor_goodAt;
      TextView goodAt = ViewBindings.findChildViewById(rootView, id);
      if (goodAt == null) {
        break missingId;
      }

      id = ViewIds.tv_doctor_intro;
      TextView intro = ViewBindings.findChildViewById(rootView, id);
      if (intro == null) {
        break missingId;
      }

      id = ViewIds.tv_workplace;
      TextView workplace = ViewBindings.findChildViewById(rootView, id);
      if (workplace == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root element is not a RelativeLayout,
      // even when every id was found.
      return new ActivityDoctorIntroduceBinding((RelativeLayout) rootView, binding_titleHead,
          doctorHeadImage, doctorName, doctorWorkplace, doctorPosition, introLayout, goodAt, intro,
          workplace);
    }
    // Resolves the failing integer id to its resource name, so the message names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
