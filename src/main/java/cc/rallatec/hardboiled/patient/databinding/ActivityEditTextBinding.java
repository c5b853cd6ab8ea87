/*
 * Binds the text editing layout: a header, an EditText, an ImageView and a TextView under a
 * ConstraintLayout root. Inflation goes through bind, which finds each view by id in a fixed
 * order. bind builds the instance only when all four are present; otherwise it throws an exception
 * naming the first id it could not find.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class ActivityEditTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TitleHeadBackBinding titleHead;

  @NonNull
  public final EditText input;

  @NonNull
  public final ImageView inputClose;

  @NonNull
  public final TextView describe;

  /**
   * Private, so bind is the only path to an instance and every reference is non-null once it is
   * built.
   */
  private ActivityEditTextBinding(@NonNull ConstraintLayout root,
      @NonNull TitleHeadBackBinding titleHead, @NonNull EditText input,
      @NonNull ImageView inputClose, @NonNull TextView describe) {
    this.root = root;
    this.titleHead = titleHead;
    this.input = input;
    this.inputClose = inputClose;
    this.describe = describe;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the new tree detached, with no parent and no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached. The parent's role is to supply layout params, and addView
    // attaches the root only on request, in which case the parent must not be null.
    View root = inflater.inflate(LayoutIds.activity_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditTextBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each missing view breaks to the code after this block. The order of checks (appBar, etInput,
    // ivInputClose, tvDescribe) decides which id the error names when more than one is absent.
    missingId: {
      id = ViewIds.appBar;
      View titleHead = ViewBindings.findChildViewById(rootView, id);
      if (titleHead == null) {
        break missingId;
      }
      TitleHeadBackBinding binding_titleHead = TitleHeadBackBinding.bind(titleHead);

      id = ViewIds.etInput;
      // The generic result is cast to EditText on assignment, so a view of another type under this
      // id throws ClassCastException instead of reaching the null check.
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ViewIds.ivInputClose;
      ImageView inputClose = ViewBindings.findChildViewById(rootView, id);
      if (inputClose == null) {
        break missingId;
      }

      id = ViewIds.tvDescribe;
      TextView describe = ViewBindings.findChildViewById(rootView, id);
      if (describe == null) {
        break missingId;
      }

      // The root element must be a ConstraintLayout, or this cast throws even after every lookup
      // has passed.
      return new ActivityEditTextBinding((ConstraintLayout) rootView, binding_titleHead, input,
          inputClose, describe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
