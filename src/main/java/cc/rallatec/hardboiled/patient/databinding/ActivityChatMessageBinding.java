/*
 * Turns the chat screen layout into one object whose fields point at its header binding, input
 * controls, loading overlay, message list and status texts. Both inflate methods build
 * LayoutIds.activity_chat_message and pass its root to bind. bind looks up each required child by
 * id in a fixed order and hands them all to the private constructor. If any lookup fails, bind
 * throws instead of returning a partly filled object, so once an instance exists every public
 * field is non-null.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.widge.PictureSpinView;
import cc.rallatec.hardboiled.patient.widge.RecordButton;

/**
 * 图文聊天页面
 */
public final class ActivityChatMessageBinding implements ViewBinding {
  /**
   * Top-level view of the layout, returned by getRoot; bind casts rootView to LinearLayout, so a
   * layout with another root type fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TitleHeadBackBinding titleHead;

  @NonNull
  public final RecordButton btnAudio;

  @NonNull
  public final TextView continueConsultation;

  @NonNull
  public final EditText etContent;

  @NonNull
  public final FrameLayout flLoading;

  @NonNull
  public final ImageView ivAudio;

  @NonNull
  public final ImageView ivImage;

  @NonNull
  public final PictureSpinView ivLoading;

  @NonNull
  public final LinearLayout lyChat;

  @NonNull
  public final FrameLayout rlCount;

  @NonNull
  public final LinearLayout rlShenyuCount;

  @NonNull
  public final RecyclerView rvChat;

  @NonNull
  public final TextView tvEnd;

  @NonNull
  public final TextView tvEndChat;

  @NonNull
  public final TextView tvHint;

  @NonNull
  public final TextView tvSend;

  @NonNull
  public final TextView tvTimeEnd;

  /**
   * Private, so instances come only from bind after every view has been found; the constructor
   * itself checks nothing.
   */
  private ActivityChatMessageBinding(@NonNull LinearLayout root,
      @NonNull TitleHeadBackBinding titleHead, @NonNull RecordButton btnAudio,
      @NonNull TextView continueConsultation, @NonNull EditText etContent,
      @NonNull FrameLayout flLoading, @NonNull ImageView ivAudio, @NonNull ImageView ivImage,
      @NonNull PictureSpinView ivLoading, @NonNull LinearLayout lyChat,
      @NonNull FrameLayout rlCount, @NonNull LinearLayout rlShenyuCount,
      @NonNull RecyclerView rvChat, @NonNull TextView tvEnd, @NonNull TextView tvEndChat,
      @NonNull TextView tvHint, @NonNull TextView tvSend, @NonNull TextView tvTimeEnd) {
    this.root = root;
    this.titleHead = titleHead;
    this.btnAudio = btnAudio;
    this.continueConsultation = continueConsultation;
    this.etContent = etContent;
    this.flLoading = flLoading;
    this.ivAudio = ivAudio;
    this.ivImage = ivImage;
    this.ivLoading = ivLoading;
    this.lyChat = lyChat;
    this.rlCount = rlCount;
    this.rlShenyuCount = rlShenyuCount;
    this.rvChat = rvChat;
    this.tvEnd = tvEnd;
    this.tvEndChat = tvEndChat;
    this.tvHint = tvHint;
    this.tvSend = tvSend;
    this.tvTimeEnd = tvTimeEnd;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * No parent and no attachment, so the root gets no layout params from a container.
   */
  @NonNull
  public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChatMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is passed on purpose: with true the inflater would return the parent instead of the
    // layout's root. parent is used only to build layout params, and attaching is done by hand
    // below.
    View root = inflater.inflate(LayoutIds.activity_chat_message, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException here; the view is
      // added before bind runs, so a bind failure leaves it attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChatMessageBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break out of this block skips the constructor call and falls through to the exception
    // below. For example, if ivAudio is missing, id still holds ViewIds.ivAudio, so the message
    // names that entry, and ivImage through tvTimeEnd are never looked up.
    missingId: {
      id = ViewIds.appBar;
      // The header is found under ViewIds.appBar although the field is titleHead; renaming that id
      // in the layout means changing it here.
      View titleHead = ViewBindings.findChildViewById(rootView, id);
      if (titleHead == null) {
        break missingId;
      }
      // The header view gets its own binding, so the views inside it are resolved by
      // TitleHeadBackBinding.bind and not by this method.
      TitleHeadBackBinding titleHeadBinding = TitleHeadBackBinding.bind(titleHead);

      id = ViewIds.btnAudio;
      // findChildViewById returns a generic type, so if the layout holds a different class under
      // this id, this assignment throws a ClassCastException instead of a null result.
      RecordButton btnAudio = ViewBindings.findChildViewById(rootView, id);
      if (btnAudio == null) {
        break missingId;
      }

      // The id is spelled continue_consultion while the field is continueConsultation; keep the id
      // as the layout declares it.
      id = ViewIds.continue_consultion;
      TextView continueConsultation = ViewBindings.findChildViewById(rootView, id);
      if (continueConsultation == null) {
        break missingId;
      }

      id = ViewIds.et_content;
      EditText etContent = ViewBindings.findChildViewById(rootView, id);
      if (etContent == null) {
        break missingId;
      }

      id = ViewIds.flLoading;
      FrameLayout flLoading = ViewBindings.findChildViewById(rootView, id);
      if (flLoading == null) {
        break missingId;
      }

      id = ViewIds.ivAudio;
      ImageView ivAudio = ViewBindings.findChildViewById(rootView, id);
      if (ivAudio == null) {
        break missingId;
      }

      id = ViewIds.ivImage;
      ImageView ivImage = ViewBindings.findChildViewById(rootView, id);
      if (ivImage == null) {
        break missingId;
      }

      id = ViewIds.iv_loading;
      PictureSpinView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = ViewIds.ly_chat;
      LinearLayout lyChat = ViewBindings.findChildViewById(rootView, id);
      if (lyChat == null) {
        break missingId;
      }

      id = ViewIds.rlCount;
      FrameLayout rlCount = ViewBindings.findChildViewById(rootView, id);
      if (rlCount == null) {
        break missingId;
      }

      id = ViewIds.rl_shenyuCount;
      LinearLayout rlShenyuCount = ViewBindings.findChildViewById(rootView, id);
      if (rlShenyuCount == null) {
        break missingId;
      }

      id = ViewIds.rvChat;
      RecyclerView rvChat = ViewBindings.findChildViewById(rootView, id);
      if (rvChat == null) {
        break missingId;
      }

      id = ViewIds.tv_end;
      TextView tvEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvEnd == null) {
        break missingId;
      }

      id = ViewIds.tv_end_chat;
      TextView tvEndChat = ViewBindings.findChildViewById(rootView, id);
      if (tvEndChat == null) {
        break missingId;
      }

      id = ViewIds.tvHint;
      TextView tvHint = ViewBindings.findChildViewById(rootView, id);
      if (tvHint == null) {
        break missingId;
      }

      id = ViewIds.tv_send;
      TextView tvSend = ViewBindings.findChildViewById(rootView, id);
      if (tvSend == null) {
        break missingId;
      }

      id = ViewIds.tv_time_end;
      TextView tvTimeEnd = ViewBindings.findChildViewById(rootView, id);
      if (tvTimeEnd == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new ActivityChatMessageBinding((LinearLayout) rootView, titleHeadBinding, btnAudio,
          continueConsultation, etContent, flLoading, ivAudio, ivImage, ivLoading, lyChat, rlCount,
          rlShenyuCount, rvChat, tvEnd, tvEndChat, tvHint, tvSend, tvTimeEnd);
    }
    // getResourceName turns the int id into its full package:type/entry name for the message; only
    // the first missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
