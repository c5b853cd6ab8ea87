/*
 * Builds a typed holder for the fragment_doctor layout, whose ConstraintLayout root holds two
 * ImageViews, a PagerSlidingTabStrip and a ViewPager. The inflate overloads create the view tree,
 * optionally attach it to a parent and hand it to bind. bind resolves the four children by ID and
 * either returns a holder with all of them set or throws naming the first missing one.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.widge.PagerSlidingTabStrip;

public final class FragmentDoctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivDoctorAdd;

  @NonNull
  public final ImageView ivRed;

  @NonNull
  public final PagerSlidingTabStrip pageSide;

  @NonNull
  public final ViewPager viewpagerDoctor;

  private FragmentDoctorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivDoctorAdd,
      @NonNull ImageView ivRed, @NonNull PagerSlidingTabStrip pageSide,
      @NonNull ViewPager viewpagerDoctor) {
    this.rootView = rootView;
    this.ivDoctorAdd = ivDoctorAdd;
    this.ivRed = ivRed;
    this.pageSide = pageSide;
    this.viewpagerDoctor = viewpagerDoctor;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the parent shape the root's layout parameters without
    // attaching it; addView below attaches it only on request.
    View root = inflater.inflate(LayoutIds.fragment_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDoctorBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in field order, and each sets id first so that the error path knows which
    // view failed. For example, if iv_doctor_add and iv_red exist but pageSide does not, the
    // search stops there and viewpager_doctor is not checked.
    missingId: {
      id = ViewIds.iv_doctor_add;
      ImageView ivDoctorAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivDoctorAdd == null) {
        break missingId;
      }

      id = ViewIds.iv_red;
      ImageView ivRed = ViewBindings.findChildViewById(rootView, id);
      if (ivRed == null) {
        break missingId;
      }

      id = ViewIds.pageSide;
      // The lookup is generic, so a view with this ID of an unrelated type causes a
      // ClassCastException here rather than a break.
      PagerSlidingTabStrip pageSide = ViewBindings.findChildViewById(rootView, id);
      if (pageSide == null) {
        break missingId;
      }

      id = ViewIds.viewpager_doctor;
      ViewPager viewpagerDoctor = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerDoctor == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new FragmentDoctorBinding((ConstraintLayout) rootView, ivDoctorAdd, ivRed, pageSide,
          viewpagerDoctor);
    }
    // getResourceName converts the stored ID into a readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
