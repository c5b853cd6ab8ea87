/*
 * Connects AddNotesActivity to its inflated layout. The constructor looks up the three annotated
 * views by id into the activity's fields and wires the completion icon to addNotesCompleted, and
 * unbind reverses each step. A lookup throws if its view is absent or of another type.
 */
package cc.rallatec.hardboiled.patient.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.patient.R;
import cc.rallatec.hardboiled.patient.view.component.DefaultTagLayout;

public class AddNotesActivity_ViewBinding implements Unbinder {
  private AddNotesActivity target;

  private View addNotesCompletedView;

  @UiThread
  public AddNotesActivity_ViewBinding(AddNotesActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNotesActivity_ViewBinding(final AddNotesActivity target, View source) {
    this.target = target;

    target.mRgrpIsSleep = Utils.findRequiredViewAsType(source, R.id.rgrp_is_sleep, "field 'mRgrpIsSleep'", RadioGroup.class);
    target.mTgCommonMarks = Utils.findRequiredViewAsType(source, R.id.tl_common_marks, "field 'mTgCommonMarks'", DefaultTagLayout.class);
    target.mEtOthers = Utils.findRequiredViewAsType(source, R.id.et_others, "field 'mEtOthers'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add_notes_completed, "method 'addNotesCompleted'");
    addNotesCompletedView = view;
    // The debouncing listener ignores further clicks until a reset posted to the main thread has
    // run, so a fast double tap calls addNotesCompleted once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.addNotesCompleted();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNotesActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRgrpIsSleep = null;
    target.mTgCommonMarks = null;
    target.mEtOthers = null;

    addNotesCompletedView.setOnClickListener(null);
    addNotesCompletedView = null;
  }
}
