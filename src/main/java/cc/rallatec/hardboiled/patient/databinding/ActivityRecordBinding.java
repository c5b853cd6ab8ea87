/*
 * Binds the record screen's layout: a LinearLayout root holding a nested title header, two
 * CombinedCharts, a StickyListHeadersListView and three TextViews. Both inflate overloads end in
 * bind, which resolves each required child by id in field order and returns one holder whose
 * fields never change afterwards. A missing child stops the lookups at once and raises a
 * NullPointerException carrying that child's resource name, so a partly filled binding is never
 * returned.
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

import com.github.mikephil.charting.charts.CombinedChart;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public final class ActivityRecordBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleHeadBackBinding titleHead;

  @NonNull
  public final TextView avssRetangle;

  @NonNull
  public final CombinedChart monitorRecordChart;

  @NonNull
  public final CombinedChart monitorRecordChart2;

  @NonNull
  public final TextView nptRetangle;

  @NonNull
  public final StickyListHeadersListView monitorRecordList;

  @NonNull
  public final TextView tvNpt;

  private ActivityRecordBinding(@NonNull LinearLayout rootView,
      @NonNull TitleHeadBackBinding titleHead, @NonNull TextView avssRetangle,
      @NonNull CombinedChart monitorRecordChart, @NonNull CombinedChart monitorRecordChart2,
      @NonNull TextView nptRetangle, @NonNull StickyListHeadersListView monitorRecordList,
      @NonNull TextView tvNpt) {
    this.rootView = rootView;
    this.titleHead = titleHead;
    this.avssRetangle = avssRetangle;
    this.monitorRecordChart = monitorRecordChart;
    this.monitorRecordChart2 = monitorRecordChart2;
    this.nptRetangle = nptRetangle;
    this.monitorRecordList = monitorRecordList;
    this.tvNpt = tvNpt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the call returns the layout root itself, which bind needs; the
    // parent, if any, still supplies layout params.
    View root = inflater.inflate(LayoutIds.activity_record, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The appBar child is not stored as a view. It is wrapped by TitleHeadBackBinding.bind, so
      // that nested binding is built before any other lookup here. Anything that call throws
      // propagates out of this method unchanged.
      id = ViewIds.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      TitleHeadBackBinding titleHead = TitleHeadBackBinding.bind(appBar);

      id = ViewIds.avss_retangle;
      TextView avssRetangle = ViewBindings.findChildViewById(rootView, id);
      if (avssRetangle == null) {
        break missingId;
      }

      id = ViewIds.lc_monitorrecord;
      // Both charts have the same type but separate ids. Swapping lc_monitorrecord and
      // lc_monitorrecord2 would swap which field each chart lands in, without any error.
      CombinedChart monitorRecordChart = ViewBindings.findChildViewById(rootView, id);
      if (monitorRecordChart == null) {
        break missingId;
      }

      id = ViewIds.lc_monitorrecord2;
      CombinedChart monitorRecordChart2 = ViewBindings.findChildViewById(rootView, id);
      if (monitorRecordChart2 == null) {
        break missingId;
      }

      id = ViewIds.npt_retangle;
      TextView nptRetangle = ViewBindings.findChildViewById(rootView, id);
      if (nptRetangle == null) {
        break missingId;
      }

      id = ViewIds.stickList_monitorRecord;
      StickyListHeadersListView monitorRecordList = ViewBindings.findChildViewById(rootView, id);
      if (monitorRecordList == null) {
        break missingId;
      }

      id = ViewIds.tv_npt;
      TextView tvNpt = ViewBindings.findChildViewById(rootView, id);
      if (tvNpt == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other root class fails here
      // after all lookups have succeeded.
      return new ActivityRecordBinding((LinearLayout) rootView, titleHead, avssRetangle,
          monitorRecordChart, monitorRecordChart2, nptRetangle, monitorRecordList, tvNpt);
    }
    // Suppose every view through npt_retangle is found but the sticky list is not. Then id is
    // ViewIds.stickList_monitorRecord, and getResourceName expands it to the full resource name
    // for the message. An id unknown to the resources would instead throw
    // Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
