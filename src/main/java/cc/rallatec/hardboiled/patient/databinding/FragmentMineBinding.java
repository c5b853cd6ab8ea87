/*
 * Builds a typed holder for the fragment_mine layout, whose root is a ConstraintLayout holding a
 * Group, an ImageView, five LinearLayouts, a plain View and a TextView. Both inflate overloads
 * inflate the layout and route the result through bind. bind resolves all nine children by ID in a
 * fixed order and constructs the holder only when every one is present. After that, callers use
 * the public final fields directly, and getRoot provides the root for a fragment or parent.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class FragmentMineBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, which narrows the return type to ConstraintLayout so callers
   * need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Group headLayout;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final LinearLayout llAboutUs;

  @NonNull
  public final LinearLayout llFeedBack;

  @NonNull
  public final LinearLayout llSetting;

  @NonNull
  public final LinearLayout llUseHelp;

  @NonNull
  public final LinearLayout llWenzhen;

  @NonNull
  public final View topView;

  @NonNull
  public final TextView tvName;

  /**
   * The constructor is private, so instances come only from bind, after every argument has been
   * checked for null.
   */
  private FragmentMineBinding(@NonNull ConstraintLayout rootView, @NonNull Group headLayout,
      @NonNull ImageView ivHead, @NonNull LinearLayout llAboutUs, @NonNull LinearLayout llFeedBack,
      @NonNull LinearLayout llSetting, @NonNull LinearLayout llUseHelp,
      @NonNull LinearLayout llWenzhen, @NonNull View topView, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.headLayout = headLayout;
    this.ivHead = ivHead;
    this.llAboutUs = llAboutUs;
    this.llFeedBack = llFeedBack;
    this.llSetting = llSetting;
    this.llUseHelp = llUseHelp;
    this.llWenzhen = llWenzhen;
    this.topView = topView;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout parameters from a
    // container until the caller adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never done by the inflater itself; it is done by addView only on request, and
    // a true attachToParent with a null parent cannot succeed.
    View root = inflater.inflate(LayoutIds.fragment_mine, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMineBinding bind(@NonNull View rootView) {
    int id;
    // Each step stores the ID before searching, so a break leaves the first absent view's ID in
    // id. For example, if head_layout, iv_head and ll_about_us are found but ll_feed_back is
    // missing, the remaining five views are skipped and the message names ll_feed_back.
    missingId: {
      id = ViewIds.head_layout;
      Group headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = ViewIds.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = ViewIds.ll_about_us;
      LinearLayout llAboutUs = ViewBindings.findChildViewById(rootView, id);
      if (llAboutUs == null) {
        break missingId;
      }

      id = ViewIds.ll_feed_back;
      LinearLayout llFeedBack = ViewBindings.findChildViewById(rootView, id);
      if (llFeedBack == null) {
        break missingId;
      }

      id = ViewIds.ll_setting;
      LinearLayout llSetting = ViewBindings.findChildViewById(rootView, id);
      if (llSetting == null) {
        break missingId;
      }

      id = ViewIds.ll_use_help;
      LinearLayout llUseHelp = ViewBindings.findChildViewById(rootView, id);
      if (llUseHelp == null) {
        break missingId;
      }

      id = ViewIds.ll_wenzhen;
      LinearLayout llWenzhen = ViewBindings.findChildViewById(rootView, id);
      if (llWenzhen == null) {
        break missingId;
      }

      id = ViewIds.top_view;
      // Typed as a plain View, so any view carrying this ID is accepted.
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      id = ViewIds.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast succeeds only if the inflated root is a ConstraintLayout.
      return new FragmentMineBinding((ConstraintLayout) rootView, headLayout, ivHead, llAboutUs,
          llFeedBack, llSetting, llUseHelp, llWenzhen, topView, tvName);
    }
    // Reached only by a break; the numeric ID is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
