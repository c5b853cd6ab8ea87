/*
 * Binds the take-photo window layout: a LinearLayout root with a nested LinearLayout, lyPhoto, and
 * three TextViews. Both inflate overloads build the tree from LayoutIds.take_photo_window and
 * delegate to bind. bind resolves the four children in order and throws on the first that is
 * missing, so a returned binding has no null field.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class TakePhotoWindowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout lyPhoto;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvCarema;

  @NonNull
  public final TextView tvXiangce;

  private TakePhotoWindowBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout lyPhoto,
      @NonNull TextView tvCancel, @NonNull TextView tvCarema, @NonNull TextView tvXiangce) {
    this.rootView = rootView;
    this.lyPhoto = lyPhoto;
    this.tvCancel = tvCancel;
    this.tvCarema = tvCarema;
    this.tvXiangce = tvXiangce;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TakePhotoWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TakePhotoWindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used here only for layout params; the root is attached by addView below, and only
    // when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(LayoutIds.take_photo_window, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TakePhotoWindowBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // lyPhoto is looked up like the TextViews, so the nested LinearLayout must carry the
      // ly_photo id.
      id = ViewIds.ly_photo;
      LinearLayout lyPhoto = ViewBindings.findChildViewById(rootView, id);
      if (lyPhoto == null) {
        break missingId;
      }

      // Unlike the other ids in this method, this id is written in camelCase, so the layout must
      // declare exactly tvCancel for the lookup to succeed.
      id = ViewIds.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tv_carema;
      TextView tvCarema = ViewBindings.findChildViewById(rootView, id);
      if (tvCarema == null) {
        break missingId;
      }

      id = ViewIds.tv_xiangce;
      TextView tvXiangce = ViewBindings.findChildViewById(rootView, id);
      if (tvXiangce == null) {
        break missingId;
      }

      // The root cast fails with ClassCastException if the view handed to bind is not a
      // LinearLayout.
      return new TakePhotoWindowBinding((LinearLayout) rootView, lyPhoto, tvCancel, tvCarema,
          tvXiangce);
    }
    // The resource name of the last id assigned before the break goes into the message, which
    // identifies the missing child.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
