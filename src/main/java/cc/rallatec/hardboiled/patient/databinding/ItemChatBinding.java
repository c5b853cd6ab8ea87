/*
 * Binds the item_chat layout, whose root is a RelativeLayout, to typed fields for an avatar image,
 * four text views and a container. inflate builds the tree and hands it to bind, which resolves
 * each required child in a fixed order and stores them through the private constructor in final
 * fields. container is not looked up: it is the root view itself, so container and getRoot return
 * the same object. The first missing child stops binding with an exception that names it.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class ItemChatBinding implements ViewBinding {
  /**
   * Private root, returned by getRoot; the same instance is also published as container.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivAvator;

  /**
   * Not a separate child but the root itself, reached under a second name, so changes to it affect
   * the whole item.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final TextView tvDoctorMessageCount;

  @NonNull
  public final TextView tvTime;

  @NonNull
  public final TextView tvUsername;

  private ItemChatBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivAvator,
      @NonNull RelativeLayout container, @NonNull TextView tvDesc,
      @NonNull TextView tvDoctorMessageCount, @NonNull TextView tvTime,
      @NonNull TextView tvUsername) {
    this.rootView = rootView;
    this.ivAvator = ivAvator;
    this.container = container;
    this.tvDesc = tvDesc;
    this.tvDoctorMessageCount = tvDoctorMessageCount;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the item is inflated without container layout params and left
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params are derived from it; attaching is done separately,
    // and a true attachToParent needs a non-null parent.
    View root = inflater.inflate(LayoutIds.item_chat, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatBinding bind(@NonNull View rootView) {
    // Look up each required child view; the first one missing is reported by its resource name.
    int id;
    missingId: {
      id = ViewIds.iv_avator;
      ImageView ivAvator = ViewBindings.findChildViewById(rootView, id);
      if (ivAvator == null) {
        break missingId;
      }

      // The root is cast rather than searched for, so this step needs no id and cannot trigger the
      // missing-view path; a root that is not a RelativeLayout throws ClassCastException here,
      // after iv_avator was found but before the remaining lookups run.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ViewIds.tv_desc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = ViewIds.tv_doctor_message_count;
      TextView tvDoctorMessageCount = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorMessageCount == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      id = ViewIds.tv_username;
      TextView tvUsername = ViewBindings.findChildViewById(rootView, id);
      if (tvUsername == null) {
        break missingId;
      }

      // The root is cast again for the private field; it is the same object already held as
      // container.
      return new ItemChatBinding((RelativeLayout) rootView, ivAvator, container, tvDesc,
          tvDoctorMessageCount, tvTime, tvUsername);
    }
    // id is the last value assigned before the break; for example, with tv_desc and
    // tv_doctor_message_count present but tv_time absent, the message names tv_time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
