/*
 * Connects the photograph and photo views under a root view to ChatFunctionFragment's click
 * handlers, and later detaches them. Each view is kept in a field so unbind can remove its
 * listener. The listeners call the fragment passed to the constructor directly, not through the
 * target field.
 */
package cc.rallatec.hardboiled.ui.chat;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cc.rallatec.hardboiled.ui.R;

public class ChatFunctionFragment_ViewBinding implements Unbinder {
  private ChatFunctionFragment target;

  private View photographView;

  private View photoView;

  @UiThread
  public ChatFunctionFragment_ViewBinding(ChatFunctionFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.chat_function_photograph, "method 'onClickPhotograph'");
    photographView = view;
    // The debouncing listener drops a click that arrives before the previous click has been
    // handled, so one quick double tap does not run onClickPhotograph twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhotograph(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.chat_function_photo, "method 'onClickPhoto'");
    photoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPhoto(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing the listeners matters because they capture the fragment themselves. Nulling target
    // alone would leave these views still referring to it.
    photographView.setOnClickListener(null);
    photographView = null;
    photoView.setOnClickListener(null);
    photoView = null;
  }
}
