/*
 * Binds the seven report views of MyReportActivity: the tag flow layout and six score and
 * conclusion TextViews. Each is found by id in the given view tree or, by default, in the activity
 * window's decor view. unbind clears all seven fields and forgets the target, so it can succeed
 * only once.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class MyReportActivity_ViewBinding implements Unbinder {
  private MyReportActivity target;

  @UiThread
  public MyReportActivity_ViewBinding(MyReportActivity target) {
    // Uses the decor view as the lookup root, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyReportActivity_ViewBinding(MyReportActivity target, View source) {
    this.target = target;

    // Each lookup fails at bind time if its id is absent from the layout or the view has the wrong
    // type.
    target.mTfDangerousFactorsTag = Utils.findRequiredViewAsType(source, R.id.tf_dangerous_factors, "field 'mTfDangerousFactorsTag'", TagFlowLayout.class);
    target.mTvIIEF5Score = Utils.findRequiredViewAsType(source, R.id.tv_iief5_score, "field 'mTvIIEF5Score'", TextView.class);
    target.mTvIIEF5Conclusion = Utils.findRequiredViewAsType(source, R.id.tv_iief5_conclusion, "field 'mTvIIEF5Conclusion'", TextView.class);
    target.mTvEHSScore = Utils.findRequiredViewAsType(source, R.id.tv_ehs_score, "field 'mTvEHSScore'", TextView.class);
    target.mTvEHSConclusion = Utils.findRequiredViewAsType(source, R.id.tv_ehs_conclusion, "field 'mTvEHSConclusion'", TextView.class);
    target.mTvRallatecScore = Utils.findRequiredViewAsType(source, R.id.tv_rallatec_score, "field 'mTvRallatecScore'", TextView.class);
    target.mTvRallatecConclusion = Utils.findRequiredViewAsType(source, R.id.tv_rallatec_conclusion, "field 'mTvRallatecConclusion'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyReportActivity target = this.target;
    // A second call throws because the first one cleared the target. After this, every bound view
    // field of the activity reads null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTfDangerousFactorsTag = null;
    target.mTvIIEF5Score = null;
    target.mTvIIEF5Conclusion = null;
    target.mTvEHSScore = null;
    target.mTvEHSConclusion = null;
    target.mTvRallatecScore = null;
    target.mTvRallatecConclusion = null;
  }
}
