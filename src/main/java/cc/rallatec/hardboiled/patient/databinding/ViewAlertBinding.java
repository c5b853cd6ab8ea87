/*
 * Binds an alert layout whose FrameLayout root is itself exposed as the field layout, next to one
 * TextView for the message. inflate builds the tree from LayoutIds.view_alert and passes it to
 * bind. bind needs only one child lookup, so the only possible missing-view error names
 * txtToastMessage.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class ViewAlertBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the same object as rootView, because bind takes it straight from the cast root and
   * does no lookup.
   */
  @NonNull
  public final FrameLayout layout;

  @NonNull
  public final TextView txtToastMessage;

  private ViewAlertBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layout,
      @NonNull TextView txtToastMessage) {
    this.rootView = rootView;
    this.layout = layout;
    this.txtToastMessage = txtToastMessage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewAlertBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only; with attachToParent true it must be non-null for addView
    // below.
    View root = inflater.inflate(LayoutIds.view_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewAlertBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // The cast throws ClassCastException if the root is not a FrameLayout, before any child
      // lookup runs.
      FrameLayout layout = (FrameLayout) rootView;

      // This is the only id assigned in the block, so the exception message below always names it.
      id = ViewIds.txtToastMessage;
      TextView txtToastMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtToastMessage == null) {
        break missingId;
      }

      return new ViewAlertBinding((FrameLayout) rootView, layout, txtToastMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
