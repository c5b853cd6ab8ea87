/*
 * Binds the views of the fragment_monitor layout, whose root is a ScrollView, to typed final
 * fields so callers reach them without their own findViewById calls. Callers get an instance from
 * either inflate method, which builds the view tree from the layout and hands its root to bind.
 * They can also call bind directly on a root inflated elsewhere. bind looks up the 29 child views
 * in a fixed order and either returns a fully filled binding or throws, so no field is ever null
 * afterward. The binding holds nothing but references into the one view tree under rootView.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;

import com.github.mikephil.charting.charts.CombinedChart;

public final class FragmentMonitorBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns the same object that bind
   * received, typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView avssRetangle;

  @NonNull
  public final ImageView ivBattery;

  @NonNull
  public final ImageView ivEd;

  @NonNull
  public final ImageView ivHomeAdd;

  @NonNull
  public final ImageView ivHomeRing;

  /**
   * lcHomeChart and lcHomeChart2 share the CombinedChart type, so only their ids decide which
   * chart lands in which field; swapping the ids in the layout would swap them without any error.
   */
  @NonNull
  public final CombinedChart lcHomeChart;

  @NonNull
  public final CombinedChart lcHomeChart2;

  @NonNull
  public final LinearLayout lyHomeBattery;

  @NonNull
  public final LinearLayout lySync;

  @NonNull
  public final TextView nptRetangle;

  @NonNull
  public final RelativeLayout rlChart;

  @NonNull
  public final RelativeLayout rlEd;

  @NonNull
  public final RelativeLayout rlEhs;

  /**
   * Typed LinearLayout, while rlEd, rlEhs and rlIief5 are RelativeLayout. The lookup in bind
   * assigns to this declared type, so if the view's class in the layout changes, this type must
   * change with it or the assignment throws ClassCastException.
   */
  @NonNull
  public final LinearLayout rlIief;

  @NonNull
  public final RelativeLayout rlIief5;

  /**
   * Filled from the id tv_battary, which is spelled differently from this field's name, so a
   * search for the field name will not find the id it is bound to.
   */
  @NonNull
  public final TextView tvBattery;

  @NonNull
  public final TextView tvEd;

  @NonNull
  public final TextView tvEdTest;

  @NonNull
  public final TextView tvEhs;

  @NonNull
  public final TextView tvEhsShape;

  @NonNull
  public final TextView tvEhsTest;

  @NonNull
  public final TextView tvHomeDisconnect;

  @NonNull
  public final TextView tvIief;

  @NonNull
  public final TextView tvIiefShape;

  @NonNull
  public final TextView tvIiefTest;

  @NonNull
  public final TextView tvMonitorSync;

  @NonNull
  public final TextView tvNpt;

  @NonNull
  public final TextView tvSyncAfter;

  @NonNull
  public final TextView tvSyncBefore;

  /**
   * Private, so bind is the only way to build an instance and every argument has already passed
   * its null check.
   */
  private FragmentMonitorBinding(@NonNull ScrollView rootView, @NonNull TextView avssRetangle,
      @NonNull ImageView ivBattery, @NonNull ImageView ivEd, @NonNull ImageView ivHomeAdd,
      @NonNull ImageView ivHomeRing, @NonNull CombinedChart lcHomeChart,
      @NonNull CombinedChart lcHomeChart2, @NonNull LinearLayout lyHomeBattery,
      @NonNull LinearLayout lySync, @NonNull TextView nptRetangle, @NonNull RelativeLayout rlChart,
      @NonNull RelativeLayout rlEd, @NonNull RelativeLayout rlEhs, @NonNull LinearLayout rlIief,
      @NonNull RelativeLayout rlIief5, @NonNull TextView tvBattery, @NonNull TextView tvEd,
      @NonNull TextView tvEdTest, @NonNull TextView tvEhs, @NonNull TextView tvEhsShape,
      @NonNull TextView tvEhsTest, @NonNull TextView tvHomeDisconnect, @NonNull TextView tvIief,
      @NonNull TextView tvIiefShape, @NonNull TextView tvIiefTest, @NonNull TextView tvMonitorSync,
      @NonNull TextView tvNpt, @NonNull TextView tvSyncAfter, @NonNull TextView tvSyncBefore) {
    this.rootView = rootView;
    this.avssRetangle = avssRetangle;
    this.ivBattery = ivBattery;
    this.ivEd = ivEd;
    this.ivHomeAdd = ivHomeAdd;
    this.ivHomeRing = ivHomeRing;
    this.lcHomeChart = lcHomeChart;
    this.lcHomeChart2 = lcHomeChart2;
    this.lyHomeBattery = lyHomeBattery;
    this.lySync = lySync;
    this.nptRetangle = nptRetangle;
    this.rlChart = rlChart;
    this.rlEd = rlEd;
    this.rlEhs = rlEhs;
    this.rlIief = rlIief;
    this.rlIief5 = rlIief5;
    this.tvBattery = tvBattery;
    this.tvEd = tvEd;
    this.tvEdTest = tvEdTest;
    this.tvEhs = tvEhs;
    this.tvEhsShape = tvEhsShape;
    this.tvEhsTest = tvEhsTest;
    this.tvHomeDisconnect = tvHomeDisconnect;
    this.tvIief = tvIief;
    this.tvIiefShape = tvIiefShape;
    this.tvIiefTest = tvIiefTest;
    this.tvMonitorSync = tvMonitorSync;
    this.tvNpt = tvNpt;
    this.tvSyncAfter = tvSyncAfter;
    this.tvSyncBefore = tvSyncBefore;
  }

  /**
   * Narrows the ViewBinding return type to ScrollView, which Java allows as a covariant override.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's layout_ attributes are not turned into LayoutParams;
   * use the three-argument form when the parent is known.
   */
  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMonitorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build LayoutParams for the root. Attachment is
    // always false here and is done by hand below, so the returned view is the layout root, not
    // the parent.
    View root = inflater.inflate(LayoutIds.fragment_monitor, parent, false);
    // When attachToParent is true, parent must be non-null, otherwise addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if bind throws, the root has already been added to
    // parent.
    return bind(root);
  }

  /**
   * Accepts any root, not only one from inflate, as long as it is a ScrollView holding every
   * required id; otherwise it throws, so callers never see a partial binding.
   */
  @NonNull
  public static FragmentMonitorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // Each step writes its id before testing the lookup, so at a break the variable names the view
    // that failed. For example, if avss_retangle is found but iv_battery is not, the block exits
    // with id equal to ViewIds.iv_battery and the remaining 27 lookups never run.
    missingId: {
      id = ViewIds.avss_retangle;
      // findChildViewById returns null when no view carries the id. Because its return type is
      // generic, a view of a different class fails as a ClassCastException at this assignment, not
      // as a missing view.
      TextView avssRetangle = ViewBindings.findChildViewById(rootView, id);
      if (avssRetangle == null) {
        break missingId;
      }

      id = ViewIds.iv_battery;
      ImageView ivBattery = ViewBindings.findChildViewById(rootView, id);
      if (ivBattery == null) {
        break missingId;
      }

      id = ViewIds.iv_ed;
      ImageView ivEd = ViewBindings.findChildViewById(rootView, id);
      if (ivEd == null) {
        break missingId;
      }

      id = ViewIds.iv_home_add;
      ImageView ivHomeAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeAdd == null) {
        break missingId;
      }

      id = ViewIds.iv_home_ring;
      ImageView ivHomeRing = ViewBindings.findChildViewById(rootView, id);
      if (ivHomeRing == null) {
        break missingId;
      }

      id = ViewIds.lc_home_chart;
      CombinedChart lcHomeChart = ViewBindings.findChildViewById(rootView, id);
      if (lcHomeChart == null) {
        break missingId;
      }

      id = ViewIds.lc_home_chart2;
      CombinedChart lcHomeChart2 = ViewBindings.findChildViewById(rootView, id);
      if (lcHomeChart2 == null) {
        break missingId;
      }

      id = ViewIds.ly_home_battery;
      LinearLayout lyHomeBattery = ViewBindings.findChildViewById(rootView, id);
      if (lyHomeBattery == null) {
        break missingId;
      }

      id = ViewIds.ly_sync;
      LinearLayout lySync = ViewBindings.findChildViewById(rootView, id);
      if (lySync == null) {
        break missingId;
      }

      id = ViewIds.npt_retangle;
      TextView nptRetangle = ViewBindings.findChildViewById(rootView, id);
      if (nptRetangle == null) {
        break missingId;
      }

      id = ViewIds.rl_chart;
      RelativeLayout rlChart = ViewBindings.findChildViewById(rootView, id);
      if (rlChart == null) {
        break missingId;
      }

      id = ViewIds.rl_ed;
      RelativeLayout rlEd = ViewBindings.findChildViewById(rootView, id);
      if (rlEd == null) {
        break missingId;
      }

      id = ViewIds.rl_ehs;
      RelativeLayout rlEhs = ViewBindings.findChildViewById(rootView, id);
      if (rlEhs == null) {
        break missingId;
      }

      id = ViewIds.rl_IIEF;
      LinearLayout rlIief = ViewBindings.findChildViewById(rootView, id);
      if (rlIief == null) {
        break missingId;
      }

      id = ViewIds.rl_iief5;
      RelativeLayout rlIief5 = ViewBindings.findChildViewById(rootView, id);
      if (rlIief5 == null) {
        break missingId;
      }

      id = ViewIds.tv_battary;
      TextView tvBattery = ViewBindings.findChildViewById(rootView, id);
      if (tvBattery == null) {
        break missingId;
      }

      id = ViewIds.tv_ed;
      TextView tvEd = ViewBindings.findChildViewById(rootView, id);
      if (tvEd == null) {
        break missingId;
      }

      id = ViewIds.tv_ed_test;
      TextView tvEdTest = ViewBindings.findChildViewById(rootView, id);
      if (tvEdTest == null) {
        break missingId;
      }

      id = ViewIds.tv_ehs;
      TextView tvEhs = ViewBindings.findChildViewById(rootView, id);
      if (tvEhs == null) {
        break missingId;
      }

      id = ViewIds.tv_ehs_shape;
      TextView tvEhsShape = ViewBindings.findChildViewById(rootView, id);
      if (tvEhsShape == null) {
        break missingId;
      }

      id = ViewIds.tv_ehs_test;
      TextView tvEhsTest = ViewBindings.findChildViewById(rootView, id);
      if (tvEhsTest == null) {
        break missingId;
      }

      id = ViewIds.tv_home_disconnect;
      TextView tvHomeDisconnect = ViewBindings.findChildViewById(rootView, id);
      if (tvHomeDisconnect == null) {
        break missingId;
      }

      id = ViewIds.tv_iief;
      TextView tvIief = ViewBindings.findChildViewById(rootView, id);
      if (tvIief == null) {
        break missingId;
      }

      id = ViewIds.tv_iief_shape;
      TextView tvIiefShape = ViewBindings.findChildViewById(rootView, id);
      if (tvIiefShape == null) {
        break missingId;
      }

      id = ViewIds.tv_iief_test;
      TextView tvIiefTest = ViewBindings.findChildViewById(rootView, id);
      if (tvIiefTest == null) {
        break missingId;
      }

      id = ViewIds.tvMonitorSync;
      TextView tvMonitorSync = ViewBindings.findChildViewById(rootView, id);
      if (tvMonitorSync == null) {
        break missingId;
      }

      id = ViewIds.tv_npt;
      TextView tvNpt = ViewBindings.findChildViewById(rootView, id);
      if (tvNpt == null) {
        break missingId;
      }

      id = ViewIds.tvSyncAfter;
      TextView tvSyncAfter = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncAfter == null) {
        break missingId;
      }

      id = ViewIds.tvSyncBefore;
      TextView tvSyncBefore = ViewBindings.findChildViewById(rootView, id);
      if (tvSyncBefore == null) {
        break missingId;
      }

      // Reached only after all 29 lookups succeed. The cast throws ClassCastException if bind was
      // given a root that is not a ScrollView.
      return new FragmentMonitorBinding((ScrollView) rootView, avssRetangle, ivBattery, ivEd,
          ivHomeAdd, ivHomeRing, lcHomeChart, lcHomeChart2, lyHomeBattery, lySync, nptRetangle,
          rlChart, rlEd, rlEhs, rlIief, rlIief5, tvBattery, tvEd, tvEdTest, tvEhs, tvEhsShape,
          tvEhsTest, tvHomeDisconnect, tvIief, tvIiefShape, tvIiefTest, tvMonitorSync, tvNpt,
          tvSyncAfter, tvSyncBefore);
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message; if
    // the id has no resource name it throws Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
