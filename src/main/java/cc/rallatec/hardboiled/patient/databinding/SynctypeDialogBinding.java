/*
 * Binds the synctype dialog layout: a LinearLayout root holding a close ImageView, two TextViews
 * and a ContentViewPager, all exposed as public final fields. inflate builds the tree from
 * LayoutIds.synctype_dialog and passes it to bind. bind looks up each child by id in a fixed order
 * and either builds the binding or throws, naming the first id it could not find. Callers read the
 * fields directly, since a built binding never changes.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.widge.ContentViewPager;

public final class SynctypeDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnClose;

  @NonNull
  public final TextView syncTv1;

  @NonNull
  public final TextView syncTv2;

  @NonNull
  public final ContentViewPager viewpagerSyncdata;

  /**
   * Private, so every instance comes through bind, which has already checked that each argument
   * was found under rootView.
   */
  private SynctypeDialogBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClose,
      @NonNull TextView syncTv1, @NonNull TextView syncTv2,
      @NonNull ContentViewPager viewpagerSyncdata) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.syncTv1 = syncTv1;
    this.syncTv2 = syncTv2;
    this.viewpagerSyncdata = viewpagerSyncdata;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SynctypeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SynctypeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.synctype_dialog, parent, false);
    // If attachToParent is true while parent is null, addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SynctypeDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    // Lookups run in field order and the first miss wins. For example, if both sync_tv1 and
    // sync_tv2 are absent, only sync_tv1 is reported.
    missingId: {
      id = ViewIds.btn_close;
      ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = ViewIds.sync_tv1;
      TextView syncTv1 = ViewBindings.findChildViewById(rootView, id);
      if (syncTv1 == null) {
        break missingId;
      }

      id = ViewIds.sync_tv2;
      TextView syncTv2 = ViewBindings.findChildViewById(rootView, id);
      if (syncTv2 == null) {
        break missingId;
      }

      id = ViewIds.viewpager_syncdata;
      ContentViewPager viewpagerSyncdata = ViewBindings.findChildViewById(rootView, id);
      if (viewpagerSyncdata == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the root passed in is not a LinearLayout, such as a
      // view inflated from another layout.
      return new SynctypeDialogBinding((LinearLayout) rootView, btnClose, syncTv1, syncTv2,
          viewpagerSyncdata);
    }
    // getResourceName turns the integer id into its readable resource name, so the message points
    // at the missing view and not at a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
