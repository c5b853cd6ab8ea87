/*
 * Binds MonitorFragment's swipe-refresh view and news list from the inflated layout and forwards
 * list item clicks to onNewsItemClick. The constructor fills both fields and installs the click
 * listener. unbind clears them and may run only once: a second call finds target null and throws.
 */
package cc.rallatec.hardboiled.patient.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.component.SwipeRefreshView;

public class MonitorFragment_ViewBinding implements Unbinder {
  private MonitorFragment target;

  private View lvHotRecommendedView;

  @UiThread
  public MonitorFragment_ViewBinding(final MonitorFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_view, "field 'mSwipeRefreshView'", SwipeRefreshView.class);
    View view;
    // The list is looked up once and used both as the field and as the click source;
    // findRequiredView fails with the quoted description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.lv_hot_recommended, "field 'mLvHotRecommended' and method 'onNewsItemClick'");
    target.mLvHotRecommended = Utils.castView(view, R.id.lv_hot_recommended, "field 'mLvHotRecommended'", ListView.class);
    // Kept so unbind can remove the click listener after the fragment's field has been cleared.
    lvHotRecommendedView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onNewsItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorFragment target = this.target;
    // target is set to null below, so a repeated unbind ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshView = null;
    target.mLvHotRecommended = null;

    ((AdapterView<?>) lvHotRecommendedView).setOnItemClickListener(null);
    lvHotRecommendedView = null;
  }
}
