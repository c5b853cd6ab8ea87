/*
 * Binds the other-diseases tag layout and the complete button of a BaseOthersTagActivity, after
 * the parent binding has bound the shared disease-input views. unbind reverses this: it clears
 * this level's field and listener first, then hands off to the parent.
 */
package cc.rallatec.hardboiled.patient.view.activity.healthrecord;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;

import com.zhy.view.flowlayout.TagFlowLayout;

public class BaseOthersTagActivity_ViewBinding extends BaseTagActivity_ViewBinding {
  private BaseOthersTagActivity target;

  /**
   * Keeps the complete button so unbind can detach its click listener. The field is cleared
   * afterwards.
   */
  private View view2131624107;

  @UiThread
  public BaseOthersTagActivity_ViewBinding(BaseOthersTagActivity target) {
    // The activity's decor view serves as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseOthersTagActivity_ViewBinding(final BaseOthersTagActivity target, View source) {
    // The parent lookups run first, so inherited fields are already set before this class binds
    // its own.
    super(target, source);

    this.target = target;

    View view;
    target.mOthersTag = Utils.findRequiredViewAsType(source, R.id.tf_other_diseases_tag, "field 'mOthersTag'", TagFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_complete, "method 'onClickCompleteButton'");
    view2131624107 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCompleteButton();
      }
    });
  }

  @Override
  public void unbind() {
    BaseOthersTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOthersTag = null;

    view2131624107.setOnClickListener(null);
    view2131624107 = null;

    // The parent unbind runs last, after this level has cleared its own state.
    super.unbind();
  }
}
