/*
 * Exposes the progress bar and four text views of the activity_version layout through public final
 * fields. inflate inflates the layout, optionally attaches it to a parent, and passes the root to
 * bind. bind finds each child by id in order and either builds the binding or throws a
 * NullPointerException naming the first missing id. The root must be a ConstraintLayout.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class ActivityVersionBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUpgrade;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityVersionBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvCancel, @NonNull TextView tvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvUpgrade) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvCancel = tvCancel;
    this.tvContent = tvContent;
    this.tvTitle = tvTitle;
    this.tvUpgrade = tvUpgrade;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root comes back detached and its own layout attributes are not
   * resolved against any container.
   */
  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVersionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_version, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run progressBar, tvCancel, tvContent, tvTitle, tvUpgrade. The assignment from
   * findChildViewById casts to the declared type, so a view with the right id but a different
   * class throws ClassCastException. Example: if only tvTitle is absent, the first three lookups
   * pass, id is ViewIds.tvTitle when the block exits, and that name goes into the message.
   */
  @NonNull
  public static ActivityVersionBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be reported by name.
    int id;
    missingId: {
      id = ViewIds.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = ViewIds.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = ViewIds.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = ViewIds.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tvUpgrade;
      TextView tvUpgrade = ViewBindings.findChildViewById(rootView, id);
      if (tvUpgrade == null) {
        break missingId;
      }

      return new ActivityVersionBinding((ConstraintLayout) rootView, progressBar, tvCancel,
          tvContent, tvTitle, tvUpgrade);
    }
    // Reached only after a break. id then holds the failed lookup's id, and getResourceName turns
    // it into the package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
