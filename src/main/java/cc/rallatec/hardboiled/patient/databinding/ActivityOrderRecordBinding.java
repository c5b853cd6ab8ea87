/*
 * Binds the order record layout: an appBar header binding, a RecyclerView, a SwipeRefreshLayout
 * and a TextView, all found beneath a ConstraintLayout root. inflate inflates the layout and
 * passes its root to bind. bind checks the ids in order and throws NullPointerException naming the
 * first one that is missing.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class ActivityOrderRecordBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final TitleHeadBackBinding appBar;

  /**
   * The field name differs from its id, tvEmpty, and tvEmpty is the name the missing-view message
   * shows.
   */
  public final TextView emptyText;

  public final RecyclerView rvOrderRecord;

  public final SwipeRefreshLayout swipeLayout;

  /**
   * The parameters come in a different order from the field declarations, so the call in bind has
   * to follow this parameter order.
   */
  private ActivityOrderRecordBinding(ConstraintLayout rootView,
      TitleHeadBackBinding appBar, RecyclerView rvOrderRecord,
      SwipeRefreshLayout swipeLayout, TextView emptyText) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.rvOrderRecord = rvOrderRecord;
    this.swipeLayout = swipeLayout;
    this.emptyText = emptyText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderRecordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_order_record, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityOrderRecordBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A missing appBar skips the if body without a break, so id still names appBar when the
      // message is built.
      id = ViewIds.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar != null) {
        TitleHeadBackBinding binding_appBar = TitleHeadBackBinding.bind(appBar);
        id = ViewIds.rv_order_record;
        RecyclerView rvOrderRecord = ViewBindings.findChildViewById(rootView, id);
        if (rvOrderRecord == null) {
          break missingId;
        }

        id = ViewIds.swipeLayout;
        SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
        if (swipeLayout == null) {
          break missingId;
        }

        id = ViewIds.tvEmpty;
        TextView emptyText = ViewBindings.findChildViewById(rootView, id);
        if (emptyText == null) {
          break missingId;
        }

        return new ActivityOrderRecordBinding((ConstraintLayout) rootView, binding_appBar,
            rvOrderRecord, swipeLayout, emptyText);
      }
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
