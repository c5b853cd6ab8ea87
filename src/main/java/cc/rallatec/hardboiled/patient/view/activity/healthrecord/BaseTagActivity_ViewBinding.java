/*
 * Finds the disease input row, its text field and the add button in a BaseTagActivity's view tree
 * and stores them in the activity's fields. It also routes the button's clicks to
 * onClickAddOtherDisease. This is the root of a chain of bindings: subclasses bind their views
 * after this constructor returns, and their unbind calls this one at the end. @CallSuper marks
 * that each override must call it.
 */
package cc.rallatec.hardboiled.patient.view.activity.healthrecord;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;

public class BaseTagActivity_ViewBinding implements Unbinder {
  private BaseTagActivity target;

  /**
   * Keeps the add button so its listener can be removed in unbind.
   */
  private View view2131624108;

  @UiThread
  public BaseTagActivity_ViewBinding(BaseTagActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseTagActivity_ViewBinding(final BaseTagActivity target, View source) {
    this.target = target;

    View view;
    target.mRlInputDisease = Utils.findRequiredViewAsType(source, R.id.rl_input_disease, "field 'mRlInputDisease'", RelativeLayout.class);
    target.mEtInputDisease = Utils.findRequiredViewAsType(source, R.id.et_input_disease, "field 'mEtInputDisease'", EditText.class);
    // A single lookup serves both the field and the click handler. castView then checks that the
    // view is an ImageButton. The quoted text names the field and method in the error raised if
    // the view is missing.
    view = Utils.findRequiredView(source, R.id.ib_add_other_disease, "field 'mAddOtherDisease' and method 'onClickAddOtherDisease'");
    target.mAddOtherDisease = Utils.castView(view, R.id.ib_add_other_disease, "field 'mAddOtherDisease'", ImageButton.class);
    view2131624108 = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so the activity method is not run
    // twice for one tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickAddOtherDisease();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseTagActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means a second unbind throws at the check above instead of acting on
    // fields that are already cleared.
    this.target = null;

    target.mRlInputDisease = null;
    target.mEtInputDisease = null;
    target.mAddOtherDisease = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    view2131624108.setOnClickListener(null);
    view2131624108 = null;
  }
}
