/*
 * Binds the record-detail screen's layout: under a LinearLayout root, a nested title header plus
 * nineteen other required children. These are one MyBarChartView, three LinearLayouts, one
 * RecyclerView and fourteen TextViews. Callers get an instance only from bind, either directly or
 * through an inflate overload. bind checks the twenty ids one after another and builds the holder
 * only when every lookup succeeds. The first absent id ends binding with a NullPointerException
 * naming that resource, so every public field of a returned binding is non-null.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.widge.MyBarChartView;

public final class ActivityRecordDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the nested binding produced from the appBar child rather than the raw view.
   */
  @NonNull
  public final TitleHeadBackBinding titleHead;

  @NonNull
  public final MyBarChartView barChart;

  /**
   * The three LinearLayout fields require those ids to be declared as LinearLayout or a subclass
   * in the layout.
   */
  @NonNull
  public final LinearLayout baseInfoLayout;

  @NonNull
  public final RecyclerView edList;

  @NonNull
  public final LinearLayout llMonitorLayout;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final TextView tvAverageStrength;

  @NonNull
  public final TextView tvBoqiDuration;

  @NonNull
  public final TextView tvDuration;

  @NonNull
  public final TextView tvMaxStrength;

  @NonNull
  public final TextView tvMonitorAverage;

  @NonNull
  public final TextView tvMonitorCount;

  @NonNull
  public final TextView tvMonitorTvTime1;

  @NonNull
  public final TextView tvMonitorTvTime2;

  @NonNull
  public final TextView tvMonitorTvTime3;

  @NonNull
  public final TextView tvMonitorTvTime4;

  @NonNull
  public final TextView tvMonitorYinsu;

  @NonNull
  public final TextView tvMonitroType;

  @NonNull
  public final TextView tvStartEndTime;

  @NonNull
  public final TextView tvStrengthDuration;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityRecordDetailBinding(@NonNull LinearLayout rootView,
      @NonNull TitleHeadBackBinding titleHead, @NonNull MyBarChartView barChart,
      @NonNull LinearLayout baseInfoLayout, @NonNull RecyclerView edList,
      @NonNull LinearLayout llMonitorLayout, @NonNull LinearLayout titleLayout,
      @NonNull TextView tvAverageStrength, @NonNull TextView tvBoqiDuration,
      @NonNull TextView tvDuration, @NonNull TextView tvMaxStrength,
      @NonNull TextView tvMonitorAverage, @NonNull TextView tvMonitorCount,
      @NonNull TextView tvMonitorTvTime1, @NonNull TextView tvMonitorTvTime2,
      @NonNull TextView tvMonitorTvTime3, @NonNull TextView tvMonitorTvTime4,
      @NonNull TextView tvMonitorYinsu, @NonNull TextView tvMonitroType,
      @NonNull TextView tvStartEndTime, @NonNull TextView tvStrengthDuration) {
    this.rootView = rootView;
    this.titleHead = titleHead;
    this.barChart = barChart;
    this.baseInfoLayout = baseInfoLayout;
    this.edList = edList;
    this.llMonitorLayout = llMonitorLayout;
    this.titleLayout = titleLayout;
    this.tvAverageStrength = tvAverageStrength;
    this.tvBoqiDuration = tvBoqiDuration;
    this.tvDuration = tvDuration;
    this.tvMaxStrength = tvMaxStrength;
    this.tvMonitorAverage = tvMonitorAverage;
    this.tvMonitorCount = tvMonitorCount;
    this.tvMonitorTvTime1 = tvMonitorTvTime1;
    this.tvMonitorTvTime2 = tvMonitorTvTime2;
    this.tvMonitorTvTime3 = tvMonitorTvTime3;
    this.tvMonitorTvTime4 = tvMonitorTvTime4;
    this.tvMonitorYinsu = tvMonitorYinsu;
    this.tvMonitroType = tvMonitroType;
    this.tvStartEndTime = tvStartEndTime;
    this.tvStrengthDuration = tvStrengthDuration;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecordDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecordDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that the returned view is the layout root passed to bind; the
    // parent only provides layout params.
    View root = inflater.inflate(LayoutIds.activity_record_detail, parent, false);
    // A true value with a null parent cannot be attached.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecordDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order, and only the first absent id is reported. If both tv_duration
      // and tv_monitor_count are missing, the message names tv_duration alone.
      id = ViewIds.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      // The header binding is built before the remaining lookups. A failure inside it propagates
      // unchanged and prevents the checks below.
      TitleHeadBackBinding titleHead = TitleHeadBackBinding.bind(appBar);

      id = ViewIds.barchart;
      MyBarChartView barChart = ViewBindings.findChildViewById(rootView, id);
      if (barChart == null) {
        break missingId;
      }

      id = ViewIds.base_info_layout;
      // findChildViewById is generic, so the type check happens at this assignment. A view of
      // another class under base_info_layout throws ClassCastException here, not the missing-view
      // error.
      LinearLayout baseInfoLayout = ViewBindings.findChildViewById(rootView, id);
      if (baseInfoLayout == null) {
        break missingId;
      }

      id = ViewIds.ed_list;
      RecyclerView edList = ViewBindings.findChildViewById(rootView, id);
      if (edList == null) {
        break missingId;
      }

      id = ViewIds.ll_monitor_layout;
      LinearLayout llMonitorLayout = ViewBindings.findChildViewById(rootView, id);
      if (llMonitorLayout == null) {
        break missingId;
      }

      id = ViewIds.title_layout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_average_strength;
      TextView tvAverageStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvAverageStrength == null) {
        break missingId;
      }

      id = ViewIds.tv_boqi_duration;
      TextView tvBoqiDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvBoqiDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_duration;
      TextView tvDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvDuration == null) {
        break missingId;
      }

      id = ViewIds.tv_max_strength;
      TextView tvMaxStrength = ViewBindings.findChildViewById(rootView, id);
      if (tvMaxStrength == null) {
        break missingId;
      }

      id = ViewIds.tv_monitor_average;
      TextView tvMonitorAverage = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorAverage == null) {
        break missingId;
      }

      id = ViewIds.tv_monitor_count;
      TextView tvMonitorCount = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorCount == null) {
        break missingId;
      }

      // The four time views use the consecutive ids tv_monitor_tvTime1 to tv_monitor_tvTime4, and
      // each is checked on its own. A layout with only the first three fails at
      // tv_monitor_tvTime4.
      id = ViewIds.tv_monitor_tvTime1;
      TextView tvMonitorTvTime1 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorTvTime1 == null) {
        break missingId;
      }

      id = ViewIds.tv_monitor_tvTime2;
      TextView tvMonitorTvTime2 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorTvTime2 == null) {
        break missingId;
      }

      id = ViewIds.tv_monitor_tvTime3;
      TextView tvMonitorTvTime3 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorTvTime3 == null) {
        break missingId;
      }

      id = ViewIds.tv_monitor_tvTime4;
      TextView tvMonitorTvTime4 = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorTvTime4 == null) {
        break missingId;
      }

      id = ViewIds.tv_monitor_yinsu;
      TextView tvMonitorYinsu = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorYinsu == null) {
        break missingId;
      }

      id = ViewIds.tv_monitro_type;
      TextView tvMonitroType = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitroType == null) {
        break missingId;
      }

      id = ViewIds.tv_start_end_time;
      TextView tvStartEndTime = ViewBindings.findChildViewById(rootView, id);
      if (tvStartEndTime == null) {
        break missingId;
      }

      id = ViewIds.tv_strength_duration;
      TextView tvStrengthDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvStrengthDuration == null) {
        break missingId;
      }

      // Fourteen arguments share the TextView type, so two of them placed in the wrong order would
      // still compile and would silently swap fields. The order must match the constructor's
      // parameters. The root cast also requires a LinearLayout.
      return new ActivityRecordDetailBinding((LinearLayout) rootView, titleHead, barChart,
          baseInfoLayout, edList, llMonitorLayout, titleLayout, tvAverageStrength, tvBoqiDuration,
          tvDuration, tvMaxStrength, tvMonitorAverage, tvMonitorCount, tvMonitorTvTime1,
          tvMonitorTvTime2, tvMonitorTvTime3, tvMonitorTvTime4, tvMonitorYinsu, tvMonitroType,
          tvStartEndTime, tvStrengthDuration);
    }
    // Runs only after a break, with id holding the failed lookup; getResourceName turns it into
    // the readable name used in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
