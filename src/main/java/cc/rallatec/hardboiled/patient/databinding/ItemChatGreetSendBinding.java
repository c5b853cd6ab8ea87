/*
 * Gives typed, non-null access to the ten child views of the item_chat_greet_send layout, with the
 * same fields, types and lookup order as the receive-side greeting binding. inflate builds the
 * tree from this layout and passes the root to bind. bind searches for each required child in
 * turn, recording the id it is looking for, and creates the binding only when all ten are present.
 * The first missing view aborts binding with an exception naming its resource. The private
 * constructor sets each final field once, so a binding never points at views from another tree.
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

public final class ItemChatGreetSendBinding implements ViewBinding {
  /**
   * Root of the bound item, exposed only through getRoot.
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
   * Typed as a bare View, so any view with this id is accepted.
   */
  @NonNull
  public final View viewBg;

  /**
   * Likewise a bare View; bind checks only that a view with this id exists.
   */
  @NonNull
  public final View viewDivider;

  private ItemChatGreetSendBinding(@NonNull ConstraintLayout rootView,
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
  public static ItemChatGreetSendBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatGreetSendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params during inflation; attachment happens in the next
    // step, and a true attachToParent requires a non-null parent.
    View root = inflater.inflate(LayoutIds.item_chat_greet_send, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatGreetSendBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.cl_greet;
      // The generic lookup casts the found view to the assigned type, so a cl_greet of another
      // class throws ClassCastException rather than being reported as missing.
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

      // Each id is stored before its lookup so a later break still knows which view failed.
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

      // Casting the root to ConstraintLayout means a tree with any other root type fails here with
      // ClassCastException.
      return new ItemChatGreetSendBinding((ConstraintLayout) rootView, clGreet, ivHead, ivImage,
          ivTitle, tvContent, tvImage, tvTime, tvTitle, viewBg, viewDivider);
    }
    // For example, if all views through tv_time are found but tv_title is not, id still holds
    // tv_title and the message names it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
