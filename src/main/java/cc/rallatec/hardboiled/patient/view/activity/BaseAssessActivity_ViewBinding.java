/*
 * Fills BaseAssessActivity's pager and warning fields from the layout by id, and clears them again
 * in unbind. A missing or wrongly typed view makes the lookup throw.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;

public class BaseAssessActivity_ViewBinding implements Unbinder {
  private BaseAssessActivity target;

  @UiThread
  public BaseAssessActivity_ViewBinding(BaseAssessActivity target) {
    // Searches the window's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseAssessActivity_ViewBinding(BaseAssessActivity target, View source) {
    this.target = target;

    target.mViewPagerAssess = Utils.findRequiredViewAsType(source, R.id.viewpager_assess, "field 'mViewPagerAssess'", ViewPager.class);
    target.mInputWarning = Utils.findRequiredViewAsType(source, R.id.tv_input_warning, "field 'mInputWarning'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseAssessActivity target = this.target;
    // Unbinding twice throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPagerAssess = null;
    target.mInputWarning = null;
  }
}
