/*
 * Gives typed, non-null access to the views of the item_chat_image_receive layout: an image frame,
 * two images, two text views and a background view under a ConstraintLayout root. inflate builds
 * the tree and passes its root to bind. bind looks up all six required children in order and
 * creates the binding only when every one is found. The first missing child raises an exception
 * carrying its resource name. Final fields set by the private constructor keep the binding fixed
 * to one tree.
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

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class ItemChatImageReceiveBinding implements ViewBinding {
  /**
   * Root of the item, private and returned through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flImage;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvTime;

  /**
   * Declared as a bare View, so any view class with this id passes the lookup.
   */
  @NonNull
  public final View viewBg;

  private ItemChatImageReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flImage, @NonNull ImageView ivHead, @NonNull ImageView ivImage,
      @NonNull TextView tvImage, @NonNull TextView tvTime, @NonNull View viewBg) {
    this.rootView = rootView;
    this.flImage = flImage;
    this.ivHead = ivHead;
    this.ivImage = ivImage;
    this.tvImage = tvImage;
    this.tvTime = tvTime;
    this.viewBg = viewBg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatImageReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatImageReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation uses parent only for layout params; attaching is a separate addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_chat_image_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatImageReceiveBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.fl_image;
      // The generic lookup casts at this assignment, so an fl_image view that is not a FrameLayout
      // throws ClassCastException instead of being reported missing.
      FrameLayout flImage = ViewBindings.findChildViewById(rootView, id);
      if (flImage == null) {
        break missingId;
      }

      id = ViewIds.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = ViewIds.iv_image;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.tv_image;
      TextView tvImage = ViewBindings.findChildViewById(rootView, id);
      if (tvImage == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws even after all six
      // children were found.
      return new ItemChatImageReceiveBinding((ConstraintLayout) rootView, flImage, ivHead, ivImage,
          tvImage, tvTime, viewBg);
    }
    // Reached only by a break; for instance, with fl_image, iv_head and iv_image found but
    // tv_image missing, id still holds tv_image and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
