/*
 * Binds the seven child views of the fragment_my_doctor layout, a ConstraintLayout root, to typed
 * final fields: an ImageView, a nested ConstraintLayout, two RecyclerViews and three TextViews.
 * inflate builds the views and delegates to bind, which looks up each id in a fixed order and
 * throws on the first one it cannot find, so every field of a returned binding is set. No adapter
 * or layout manager is set on the RecyclerViews here, so callers must attach their own before the
 * lists can show items.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;

/**
 * 我的医生 Fragment 布局绑定类
 */
public final class FragmentMyDoctorBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivService;

  /**
   * A ConstraintLayout nested inside the root, and a different object from rootView even though
   * both have the same type.
   */
  @NonNull
  public final ConstraintLayout llService;

  @NonNull
  public final RecyclerView rvFollowed;

  @NonNull
  public final RecyclerView rvInquired;

  @NonNull
  public final TextView tvFollowedTitle;

  @NonNull
  public final TextView tvInquiredTitle;

  @NonNull
  public final TextView tvServiceCount;

  private FragmentMyDoctorBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivService,
      @NonNull ConstraintLayout llService, @NonNull RecyclerView rvFollowed,
      @NonNull RecyclerView rvInquired, @NonNull TextView tvFollowedTitle,
      @NonNull TextView tvInquiredTitle, @NonNull TextView tvServiceCount) {
    this.rootView = rootView;
    this.ivService = ivService;
    this.llService = llService;
    this.rvFollowed = rvFollowed;
    this.rvInquired = rvInquired;
    this.tvFollowedTitle = tvFollowedTitle;
    this.tvInquiredTitle = tvInquiredTitle;
    this.tvServiceCount = tvServiceCount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attachment happens below, so the result is always
    // the layout root.
    View root = inflater.inflate(LayoutIds.fragment_my_doctor, parent, false);
    // If attachToParent is true and parent is null, addView is called on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyDoctorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Seven lookups in field order. If rvFollowed is missing, for example, id holds
    // ViewIds.rvFollowed at the break and the last four lookups never run.
    missingId: {
      id = ViewIds.ivService;
      ImageView ivService = ViewBindings.findChildViewById(rootView, id);
      if (ivService == null) {
        break missingId;
      }

      id = ViewIds.llService;
      ConstraintLayout llService = ViewBindings.findChildViewById(rootView, id);
      if (llService == null) {
        break missingId;
      }

      id = ViewIds.rvFollowed;
      RecyclerView rvFollowed = ViewBindings.findChildViewById(rootView, id);
      if (rvFollowed == null) {
        break missingId;
      }

      id = ViewIds.rvInquired;
      RecyclerView rvInquired = ViewBindings.findChildViewById(rootView, id);
      if (rvInquired == null) {
        break missingId;
      }

      id = ViewIds.tvFollowedTitle;
      TextView tvFollowedTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowedTitle == null) {
        break missingId;
      }

      id = ViewIds.tvInquiredTitle;
      TextView tvInquiredTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvInquiredTitle == null) {
        break missingId;
      }

      id = ViewIds.tvServiceCount;
      TextView tvServiceCount = ViewBindings.findChildViewById(rootView, id);
      if (tvServiceCount == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new FragmentMyDoctorBinding((ConstraintLayout) rootView, ivService, llService,
          rvFollowed, rvInquired, tvFollowedTitle, tvInquiredTitle, tvServiceCount);
    }
    // The numeric id is turned into its resource name only on this failure path, to build the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
