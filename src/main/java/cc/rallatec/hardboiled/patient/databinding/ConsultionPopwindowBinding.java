/*
 * Gives typed access to the consultion_popwindow layout. It holds a close icon, image,
 * LinearLayout and text-view sets named tuwen and wenzhen, and the text views tvTuwenPrice and
 * tvPackagePrice. inflate produces the view tree and passes its root to bind. bind resolves nine
 * ids in a fixed order and constructs the binding only when all are found. A missing id ends the
 * search at once and is reported by resource name in a NullPointerException, so later ids in the
 * order are not checked.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class ConsultionPopwindowBinding implements ViewBinding {
  /**
   * Root of the layout, kept private and exposed through getRoot, which returns it typed as a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivTuwen;

  @NonNull
  public final ImageView ivWenzhen;

  /**
   * Declared as LinearLayout, and bind casts the found view to this type. Changing the view class
   * for ly_tuwen in the layout therefore requires changing this field.
   */
  @NonNull
  public final LinearLayout lyTuwen;

  @NonNull
  public final LinearLayout lyWenzhen;

  @NonNull
  public final TextView tvPackagePrice;

  @NonNull
  public final TextView tvTuwen;

  @NonNull
  public final TextView tvTuwenPrice;

  @NonNull
  public final TextView tvWenzhen;

  /**
   * Parameter order matches the order in which bind passes its lookups, so both lists must change
   * together when a view is added.
   */
  private ConsultionPopwindowBinding(@NonNull RelativeLayout rootView, @NonNull ImageView ivClose,
      @NonNull ImageView ivTuwen, @NonNull ImageView ivWenzhen, @NonNull LinearLayout lyTuwen,
      @NonNull LinearLayout lyWenzhen, @NonNull TextView tvPackagePrice, @NonNull TextView tvTuwen,
      @NonNull TextView tvTuwenPrice, @NonNull TextView tvWenzhen) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivTuwen = ivTuwen;
    this.ivWenzhen = ivWenzhen;
    this.lyTuwen = lyTuwen;
    this.lyWenzhen = lyWenzhen;
    this.tvPackagePrice = tvPackagePrice;
    this.tvTuwen = tvTuwen;
    this.tvTuwenPrice = tvTuwenPrice;
    this.tvWenzhen = tvWenzhen;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root comes back detached, with no parent to
   * resolve its layout params against.
   */
  @NonNull
  public static ConsultionPopwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConsultionPopwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.consultion_popwindow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run iv_close, iv_tuwen, iv_wenzhen, ly_tuwen, ly_wenzhen, tv_package_price, tv_tuwen,
   * tv_tuwen_price, tv_wenzhen. Example: a tree lacking both ly_wenzhen and tv_wenzhen reports
   * only ly_wenzhen, the fifth lookup, because the break leaves the block before the ninth runs.
   */
  @NonNull
  public static ConsultionPopwindowBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = ViewIds.iv_tuwen;
      ImageView ivTuwen = ViewBindings.findChildViewById(rootView, id);
      if (ivTuwen == null) {
        break missingId;
      }

      id = ViewIds.iv_wenzhen;
      ImageView ivWenzhen = ViewBindings.findChildViewById(rootView, id);
      if (ivWenzhen == null) {
        break missingId;
      }

      id = ViewIds.ly_tuwen;
      LinearLayout lyTuwen = ViewBindings.findChildViewById(rootView, id);
      if (lyTuwen == null) {
        break missingId;
      }

      id = ViewIds.ly_wenzhen;
      LinearLayout lyWenzhen = ViewBindings.findChildViewById(rootView, id);
      if (lyWenzhen == null) {
        break missingId;
      }

      id = ViewIds.tv_package_price;
      TextView tvPackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvPackagePrice == null) {
        break missingId;
      }

      id = ViewIds.tv_tuwen;
      TextView tvTuwen = ViewBindings.findChildViewById(rootView, id);
      if (tvTuwen == null) {
        break missingId;
      }

      id = ViewIds.tv_tuwen_price;
      TextView tvTuwenPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvTuwenPrice == null) {
        break missingId;
      }

      id = ViewIds.tv_wenzhen;
      TextView tvWenzhen = ViewBindings.findChildViewById(rootView, id);
      if (tvWenzhen == null) {
        break missingId;
      }

      // Reached only when all nine lookups returned non-null. A root that is not a RelativeLayout
      // throws ClassCastException here.
      return new ConsultionPopwindowBinding((RelativeLayout) rootView, ivClose, ivTuwen, ivWenzhen,
          lyTuwen, lyWenzhen, tvPackagePrice, tvTuwen, tvTuwenPrice, tvWenzhen);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
