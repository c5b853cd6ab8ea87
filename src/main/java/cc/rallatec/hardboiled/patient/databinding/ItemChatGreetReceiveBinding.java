/*
 * Gives typed, non-null access to the ten child views of the item_chat_greet_receive layout: a
 * content container, three images, four text views and two plain views used as background and
 * divider. inflate creates the tree from the layout and passes its root to bind. bind searches the
 * tree for each child in a fixed order, tracking the current id, and constructs the binding only
 * when all ten resolve. The first missing child ends the search and is reported by resource name.
 * Every field is final and set once by the private constructor, so a binding always refers to the
 * single tree it was created from.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class ItemChatGreetReceiveBinding implements ViewBinding {
  /**
   * Root of the item, private so callers reach it only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clGreet;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final ImageView ivTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvImage;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvTitle;

  /**
   * Declared as View, so any view class carrying this id satisfies the lookup without a narrower
   * cast.
   */
  @NonNull
  public final View viewBg;

  /**
   * Also a plain View; bind only checks that it exists, not what kind of view it is.
   */
  @NonNull
  public final View viewDivider;

  private ItemChatGreetReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clGreet, @NonNull ImageView ivHead, @NonNull ImageView ivImage,
      @NonNull ImageView ivTitle, @NonNull TextView tvContent, @NonNull TextView tvImage,
      @NonNull TextView tvTime, @NonNull TextView tvTitle, @NonNull View viewBg,
      @NonNull View viewDivider) {
    this.rootView = rootView;
    this.clGreet = clGreet;
    this.ivHead = ivHead;
    this.ivImage = ivImage;
    this.ivTitle = ivTitle;
    this.tvContent = tvContent;
    this.tvImage = tvImage;
    this.tvTime = tvTime;
    this.tvTitle = tvTitle;
    this.viewBg = viewBg;
    this.viewDivider = viewDivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatGreetReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is supplied, so the root keeps only the layout params the layout itself declares
    // and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGreetReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false lets the inflater use parent for layout params without attaching; the explicit
    // addView then attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_chat_greet_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatGreetReceiveBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.cl_greet;
      // The generic lookup casts to the assigned type here, so a cl_greet view that is not a
      // ConstraintLayout throws ClassCastException instead of taking the missing-view path.
      ConstraintLayout clGreet = ViewBindings.findChildViewById(rootView, id);
      if (clGreet == null) {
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

      id = ViewIds.iv_title;
      ImageView ivTitle = ViewBindings.findChildViewById(rootView, id);
      if (ivTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_content;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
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

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // id is reassigned before every lookup so that, when a break happens, it names the view that
      // was just searched for and not an earlier one.
      id = ViewIds.viewBg;
      View viewBg = ViewBindings.findChildViewById(rootView, id);
      if (viewBg == null) {
        break missingId;
      }

      id = ViewIds.view_divider;
      View viewDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewDivider == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type throws ClassCastException even
      // though every child was found.
      return new ItemChatGreetReceiveBinding((ConstraintLayout) rootView, clGreet, ivHead, ivImage,
          ivTitle, tvContent, tvImage, tvTime, tvTitle, viewBg, viewDivider);
    }
    // Only a break reaches this point; if the first eight lookups succeed and view_divider is
    // absent, the exception names view_divider in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
