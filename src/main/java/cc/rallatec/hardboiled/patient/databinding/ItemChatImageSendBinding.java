/*
 * Gives typed, non-null access to the views of the item_chat_image_send layout, using the same six
 * children and lookup order as the image receive binding. inflate creates the tree and hands its
 * root to bind. bind searches for each child in turn and builds the binding only when all are
 * present. Otherwise it throws an exception that names the first missing view. The private
 * constructor fills the final fields once, so a binding always reflects one inflated tree.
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

public final class ItemChatImageSendBinding implements ViewBinding {
  /**
   * Private root, handed out by getRoot.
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
   * Held as a plain View, so the lookup accepts any view class with this id.
   */
  @NonNull
  public final View viewBg;

  private ItemChatImageSendBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatImageSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Supplies no parent, so the item is inflated without container layout params and not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatImageSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params; the real attach is the
    // conditional addView, and it needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_chat_image_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatImageSendBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.fl_image;
      // The result is cast to FrameLayout at this assignment, so a view of another class with this
      // id throws ClassCastException.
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

      // Casting the root means a tree with a root other than ConstraintLayout fails here despite
      // every child being found.
      return new ItemChatImageSendBinding((ConstraintLayout) rootView, flImage, ivHead, ivImage,
          tvImage, tvTime, viewBg);
    }
    // id holds the last lookup attempted; if only viewBg is absent, the message names viewBg.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
