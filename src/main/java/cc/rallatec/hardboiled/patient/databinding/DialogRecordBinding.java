/*
 * Binds the dialog_record layout, a FrameLayout root with an image view and a text view for audio
 * state, to typed fields. inflate inflates the layout and defers to bind. bind looks up both
 * children and throws NullPointerException naming whichever id is missing first.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class DialogRecordBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found under ViewIds.rc_audio_state_image. The field name drops the rc_ prefix, so search the
   * layout by id name, not field name, when tracing it.
   */
  @NonNull
  public final ImageView audioStateImage;

  @NonNull
  public final TextView audioStateText;

  private DialogRecordBinding(@NonNull FrameLayout rootView, @NonNull ImageView audioStateImage,
      @NonNull TextView audioStateText) {
    this.rootView = rootView;
    this.audioStateImage = audioStateImage;
    this.audioStateText = audioStateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * false is passed to the inflater so the root itself is returned. If attachToParent is true,
   * parent must be non-null for addView.
   */
  @NonNull
  public static DialogRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_record, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Example: with rc_audio_state_image present and rc_audio_state_text absent, the second check
   * breaks out of the block and the message carries rc_audio_state_text's resource name. A root
   * that is not a FrameLayout throws ClassCastException at construction.
   */
  @NonNull
  public static DialogRecordBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.rc_audio_state_image;
      ImageView audioStateImage = ViewBindings.findChildViewById(rootView, id);
      if (audioStateImage == null) {
        break missingId;
      }

      id = ViewIds.rc_audio_state_text;
      TextView audioStateText = ViewBindings.findChildViewById(rootView, id);
      if (audioStateText == null) {
        break missingId;
      }

      return new DialogRecordBinding((FrameLayout) rootView, audioStateImage, audioStateText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
