/*
 * Binds the item_chat_audio_receive layout to typed final fields. The layout's root is a
 * ConstraintLayout that holds a nested ConstraintLayout, three ImageViews and two TextViews. The
 * three-argument inflate with attachToParent false lets a caller that adds the view itself still
 * get LayoutParams from the parent. bind finds the six views in a fixed order and throws on the
 * first one that is absent, so a returned binding has every field set.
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

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;

public final class ItemChatAudioReceiveBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A nested ConstraintLayout, a different object from rootView even though both have the same
   * type.
   */
  @NonNull
  public final ConstraintLayout clAudio;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivAudioPlayed;

  @NonNull
  public final ImageView ivHead;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvTime;

  private ItemChatAudioReceiveBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clAudio, @NonNull ImageView ivAudio,
      @NonNull ImageView ivAudioPlayed, @NonNull ImageView ivHead, @NonNull TextView tvDuration,
      @NonNull TextView tvTime) {
    this.rootView = rootView;
    this.clAudio = clAudio;
    this.ivAudio = ivAudio;
    this.ivAudioPlayed = ivAudioPlayed;
    this.ivHead = ivHead;
    this.tvDuration = tvDuration;
    this.tvTime = tvTime;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemChatAudioReceiveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemChatAudioReceiveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for LayoutParams; attaching is left to the check below, which needs
    // a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_chat_audio_receive, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemChatAudioReceiveBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Order is cl_audio, iv_audio, iv_audio_played, iv_head, tv_duration, tv_time. If iv_head is
    // missing, id is ViewIds.iv_head at the break and the two TextViews are never looked up.
    missingId: {
      id = ViewIds.cl_audio;
      ConstraintLayout clAudio = ViewBindings.findChildViewById(rootView, id);
      if (clAudio == null) {
        break missingId;
      }

      id = ViewIds.iv_audio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = ViewIds.iv_audio_played;
      ImageView ivAudioPlayed = ViewBindings.findChildViewById(rootView, id);
      if (ivAudioPlayed == null) {
        break missingId;
      }

      id = ViewIds.iv_head;
      ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
      if (ivHead == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_time;
      TextView tvTime = ViewBindings.findChildViewById(rootView, id);
      if (tvTime == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast throws ClassCastException if the
      // bound root is not a ConstraintLayout.
      return new ItemChatAudioReceiveBinding((ConstraintLayout) rootView, clAudio, ivAudio,
          ivAudioPlayed, ivHead, tvDuration, tvTime);
    }
    // The numeric id is turned into its package:type/entry name for the message; this throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
