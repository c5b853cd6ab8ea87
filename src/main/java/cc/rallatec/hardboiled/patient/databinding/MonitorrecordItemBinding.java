/*
 * Binds the monitorrecord item layout: a RelativeLayout root holding one ImageView and two
 * TextViews. inflate builds the tree and delegates to bind, which finds each child by id before
 * constructing the binding. Callers therefore get either all three views or a NullPointerException
 * naming the first one missing.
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

public final class MonitorrecordItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivMonitorrecord;

  @NonNull
  public final TextView tvMonitorecordDate;

  @NonNull
  public final TextView tvMonitorecordType;

  private MonitorrecordItemBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivMonitorrecord, @NonNull TextView tvMonitorecordDate,
      @NonNull TextView tvMonitorecordType) {
    this.rootView = rootView;
    this.ivMonitorrecord = ivMonitorrecord;
    this.tvMonitorecordDate = tvMonitorecordDate;
    this.tvMonitorecordType = tvMonitorecordType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MonitorrecordItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached and without a parent, so the root's layout params are not derived from any
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MonitorrecordItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here so bind gets the inflated root. Attaching happens
    // separately and needs parent to be non-null when requested.
    View root = inflater.inflate(LayoutIds.monitorrecord_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MonitorrecordItemBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    // Each camelCase field is found through its snake_case id, checked in the order image, date,
    // type. The first miss ends the block.
    missingId: {
      id = ViewIds.iv_monitorrecord;
      ImageView ivMonitorrecord = ViewBindings.findChildViewById(rootView, id);
      if (ivMonitorrecord == null) {
        break missingId;
      }

      id = ViewIds.tv_monitorecord_date;
      TextView tvMonitorecordDate = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorecordDate == null) {
        break missingId;
      }

      id = ViewIds.tv_monitorecord_type;
      TextView tvMonitorecordType = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorecordType == null) {
        break missingId;
      }

      // The root must be a RelativeLayout or the cast throws.
      return new MonitorrecordItemBinding((RelativeLayout) rootView, ivMonitorrecord,
          tvMonitorecordDate, tvMonitorecordType);
    }
    // id is left at the failed lookup's value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
