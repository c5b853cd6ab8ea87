/*
 * Binds the dialog_protocol layout, a FrameLayout root holding title, content, register title and
 * register content text views, text views tvNegative and tvPositive, and two plain View dividers.
 * Both inflate overloads end in bind. bind finds eight children by id in a fixed order and throws
 * a NullPointerException naming the first id it cannot find. Otherwise it passes every found view
 * to the private constructor.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class DialogProtocolBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView tvContent;

  /**
   * Typed as plain View, so the lookup for tvDivide1 accepts any view class and its assignment
   * cannot throw ClassCastException.
   */
  @NonNull
  public final View tvDivide1;

  @NonNull
  public final View tvDivide2;

  @NonNull
  public final TextView tvNegative;

  @NonNull
  public final TextView tvPositive;

  @NonNull
  public final TextView tvRegisterContent;

  @NonNull
  public final TextView tvRegisterTitle;

  @NonNull
  public final TextView tvTitle;

  private DialogProtocolBinding(@NonNull FrameLayout rootView, @NonNull TextView tvContent,
      @NonNull View tvDivide1, @NonNull View tvDivide2, @NonNull TextView tvNegative,
      @NonNull TextView tvPositive, @NonNull TextView tvRegisterContent,
      @NonNull TextView tvRegisterTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.tvContent = tvContent;
    this.tvDivide1 = tvDivide1;
    this.tvDivide2 = tvDivide2;
    this.tvNegative = tvNegative;
    this.tvPositive = tvPositive;
    this.tvRegisterContent = tvRegisterContent;
    this.tvRegisterTitle = tvRegisterTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so it returns the dialog root, not parent, which is what bind
   * needs. Attachment, if requested, is done by addView, which requires parent to be non-null.
   */
  @NonNull
  public static DialogProtocolBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.dialog_protocol, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run tvContent, tvDivide1, tvDivide2, tvNegative, tvPositive, tvRegisterContent,
   * tvRegisterTitle, tvTitle, and the ids here use the same camel-case names as the fields.
   * Example: if tvDivide2 is missing, id equals ViewIds.tvDivide2 when the block exits, the five
   * later lookups are skipped, and the message names that divider's resource.
   */
  @NonNull
  public static DialogProtocolBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tvDivide1;
      View tvDivide1 = ViewBindings.findChildViewById(rootView, id);
      if (tvDivide1 == null) {
        break missingId;
      }

      id = ViewIds.tvDivide2;
      View tvDivide2 = ViewBindings.findChildViewById(rootView, id);
      if (tvDivide2 == null) {
        break missingId;
      }

      id = ViewIds.tvNegative;
      TextView tvNegative = ViewBindings.findChildViewById(rootView, id);
      if (tvNegative == null) {
        break missingId;
      }

      id = ViewIds.tvPositive;
      TextView tvPositive = ViewBindings.findChildViewById(rootView, id);
      if (tvPositive == null) {
        break missingId;
      }

      id = ViewIds.tvRegisterContent;
      TextView tvRegisterContent = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterContent == null) {
        break missingId;
      }

      id = ViewIds.tvRegisterTitle;
      TextView tvRegisterTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvRegisterTitle == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a FrameLayout.
      return new DialogProtocolBinding((FrameLayout) rootView, tvContent, tvDivide1, tvDivide2,
          tvNegative, tvPositive, tvRegisterContent, tvRegisterTitle, tvTitle);
    }
    // getResourceName yields the package:type/entry form of the failed id, which is appended to
    // the fixed message prefix.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
