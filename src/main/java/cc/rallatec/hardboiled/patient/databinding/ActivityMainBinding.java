/*
 * Wraps the main screen's layout so callers reach its views through final fields instead of
 * repeated ID lookups. Both inflate methods create the view tree and then pass it to bind; a
 * caller that already has an inflated tree can call bind directly. bind looks up thirteen required
 * children in a fixed order. If one is absent, it stops at the first gap and throws with that
 * view's resource name. Otherwise it passes every found view to the private constructor. The root
 * must be a ConstraintLayout, since bind casts it to that type.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;

public final class ActivityMainBinding implements ViewBinding {
  /**
   * Kept private; getRoot exposes it with the narrower ConstraintLayout return type that the
   * ViewBinding interface allows.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clDoctor;

  @NonNull
  public final ConstraintLayout clMine;

  @NonNull
  public final ConstraintLayout clMonitor;

  /**
   * Found under ViewIds.fl_container; the ID name uses underscores where the field name does not.
   */
  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivDoctor;

  @NonNull
  public final ImageView ivMine;

  @NonNull
  public final ImageView ivMonitor;

  @NonNull
  public final TextView tvDoctor;

  @NonNull
  public final TextView tvDoctorCount;

  @NonNull
  public final TextView tvMine;

  @NonNull
  public final TextView tvMonitor;

  /**
   * Found under ViewIds.view_divider, the other field whose name differs from its ID.
   */
  @NonNull
  public final View viewDivider;

  @NonNull
  public final View viewStatusBar;

  /**
   * The parameter order is the order in which bind passes its arguments. Every argument comes from
   * a lookup that already passed its null check, so no field is ever left null.
   */
  private ActivityMainBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clDoctor, @NonNull ConstraintLayout clMine,
      @NonNull ConstraintLayout clMonitor, @NonNull FrameLayout flContainer,
      @NonNull ImageView ivDoctor, @NonNull ImageView ivMine, @NonNull ImageView ivMonitor,
      @NonNull TextView tvDoctor, @NonNull TextView tvDoctorCount, @NonNull TextView tvMine,
      @NonNull TextView tvMonitor, @NonNull View viewDivider, @NonNull View viewStatusBar) {
    this.rootView = rootView;
    this.clDoctor = clDoctor;
    this.clMine = clMine;
    this.clMonitor = clMonitor;
    this.flContainer = flContainer;
    this.ivDoctor = ivDoctor;
    this.ivMine = ivMine;
    this.ivMonitor = ivMonitor;
    this.tvDoctor = tvDoctor;
    this.tvDoctorCount = tvDoctorCount;
    this.tvMine = tvMine;
    this.tvMonitor = tvMonitor;
    this.viewDivider = viewDivider;
    this.viewStatusBar = viewStatusBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout parameters are not generated from any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here. With false, LayoutInflater returns the layout's own root
    // instead of the parent, and that root is what bind must receive and cast. The parent, when
    // given, still supplies layout parameters.
    View root = inflater.inflate(LayoutIds.activity_main, parent, false);
    // With attachToParent true, parent must be non-null, or addView is called on null and throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the ID just
    // tried. A full run returns from inside the block, so the code after it runs only on a miss.
    // Example: if clMine and tvMine are both absent, the break happens at clMine because it is
    // checked earlier, and only that ID is reported.
    missingId: {
      id = ViewIds.clDoctor;
      ConstraintLayout clDoctor = ViewBindings.findChildViewById(rootView, id);
      if (clDoctor == null) {
        break missingId;
      }

      id = ViewIds.clMine;
      ConstraintLayout clMine = ViewBindings.findChildViewById(rootView, id);
      if (clMine == null) {
        break missingId;
      }

      id = ViewIds.clMonitor;
      ConstraintLayout clMonitor = ViewBindings.findChildViewById(rootView, id);
      if (clMonitor == null) {
        break missingId;
      }

      id = ViewIds.fl_container;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = ViewIds.ivDoctor;
      ImageView ivDoctor = ViewBindings.findChildViewById(rootView, id);
      if (ivDoctor == null) {
        break missingId;
      }

      id = ViewIds.ivMine;
      ImageView ivMine = ViewBindings.findChildViewById(rootView, id);
      if (ivMine == null) {
        break missingId;
      }

      id = ViewIds.ivMonitor;
      ImageView ivMonitor = ViewBindings.findChildViewById(rootView, id);
      if (ivMonitor == null) {
        break missingId;
      }

      id = ViewIds.tvDoctor;
      TextView tvDoctor = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctor == null) {
        break missingId;
      }

      id = ViewIds.tvDoctorCount;
      TextView tvDoctorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorCount == null) {
        break missingId;
      }

      id = ViewIds.tvMine;
      TextView tvMine = ViewBindings.findChildViewById(rootView, id);
      if (tvMine == null) {
        break missingId;
      }

      id = ViewIds.tvMonitor;
      TextView tvMonitor = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitor == null) {
        break missingId;
      }

      id = ViewIds.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      id = ViewIds.viewStatusBar;
      View viewStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (viewStatusBar == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the tree's root is not a ConstraintLayout, even when
      // every child was found.
      return new ActivityMainBinding((ConstraintLayout) rootView, clDoctor, clMine, clMonitor,
          flContainer, ivDoctor, ivMine, ivMonitor, tvDoctor, tvDoctorCount, tvMine, tvMonitor,
          viewDivider, viewStatusBar);
    }
    // getResourceName turns the numeric ID into its package-qualified name for the message. It
    // throws Resources.NotFoundException instead if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
