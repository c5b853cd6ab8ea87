/*
 * Looks up the record list view by id into BaseScoreRecordActivity when constructed and clears it
 * in unbind. A missing view, or one that is not a ListView, makes the lookup throw.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;

public class BaseScoreRecordActivity_ViewBinding implements Unbinder {
  private BaseScoreRecordActivity target;

  @UiThread
  public BaseScoreRecordActivity_ViewBinding(BaseScoreRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseScoreRecordActivity_ViewBinding(BaseScoreRecordActivity target, View source) {
    this.target = target;

    target.mLvScoreRecord = Utils.findRequiredViewAsType(source, R.id.lv_score_record, "field 'mLvScoreRecord'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseScoreRecordActivity target = this.target;
    // Calling unbind again throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLvScoreRecord = null;
  }
}
