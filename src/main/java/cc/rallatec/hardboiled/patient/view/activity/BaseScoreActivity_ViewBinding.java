/*
 * Binds BaseScoreActivity's score view, two text views and assess button from the layout, and
 * routes the button's clicks to navigateToAssessActivity. unbind clears the fields and the
 * listener. A missing or wrongly typed view makes construction throw.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.component.ScoreView;

public class BaseScoreActivity_ViewBinding implements Unbinder {
  private BaseScoreActivity target;

  private View btnAssessView;

  @UiThread
  public BaseScoreActivity_ViewBinding(BaseScoreActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseScoreActivity_ViewBinding(final BaseScoreActivity target, View source) {
    this.target = target;

    target.mScoreView = Utils.findRequiredViewAsType(source, R.id.score_view, "field 'mScoreView'", ScoreView.class);
    target.mTvAssessTime = Utils.findRequiredViewAsType(source, R.id.tv_assess_time, "field 'mTvAssessTime'", TextView.class);
    target.mTvScoreHint = Utils.findRequiredViewAsType(source, R.id.tv_score_hint, "field 'mTvScoreHint'", TextView.class);
    View view;
    // The assess button is looked up once and serves both as the field, after a type-checked cast,
    // and as the click target.
    view = Utils.findRequiredView(source, R.id.btn_assess, "field 'mBtnAssess' and method 'navigateToAssessActivity'");
    target.mBtnAssess = Utils.castView(view, R.id.btn_assess, "field 'mBtnAssess'", Button.class);
    btnAssessView = view;
    // Debouncing drops repeated clicks until a reset posted to the main thread runs, so a double
    // tap starts navigation once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToAssessActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseScoreActivity target = this.target;
    // A second unbind throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScoreView = null;
    target.mTvAssessTime = null;
    target.mTvScoreHint = null;
    target.mBtnAssess = null;

    // Removing the listener drops the reference to the activity that it captured through target.
    btnAssessView.setOnClickListener(null);
    btnAssessView = null;
  }
}
