/*
 * Binds the preivew_head layout: a RelativeLayout root holding a PhotoView, with the root also
 * exposed a second time as container. inflate builds the tree and passes its root to bind, which
 * looks up only the PhotoView by id. container needs no lookup because it is the root itself.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

import com.github.chrisbanes.photoview.PhotoView;

public final class PreivewHeadBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PhotoView ivPreviewHead;

  /**
   * Same object as rootView and as getRoot's result, so changes made through one show through the
   * other.
   */
  @NonNull
  public final RelativeLayout container;

  private PreivewHeadBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView ivPreviewHead,
      @NonNull RelativeLayout container) {
    this.rootView = rootView;
    this.ivPreviewHead = ivPreviewHead;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PreivewHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PreivewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives layout params only; the addView below attaches the root, and it needs a
    // non-null parent.
    View root = inflater.inflate(LayoutIds.preivew_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PreivewHeadBinding bind(@NonNull View rootView) {
    // Each lookup keeps its id so the failure message can name the missing view.
    int id;
    missingId: {
      id = ViewIds.iv_preview_head;
      PhotoView ivPreviewHead = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewHead == null) {
        break missingId;
      }

      // The root is reused rather than searched for, so this step cannot miss once the PhotoView
      // is found. A root that is not a RelativeLayout still makes the cast throw.
      RelativeLayout container = (RelativeLayout) rootView;

      return new PreivewHeadBinding((RelativeLayout) rootView, ivPreviewHead, container);
    }
    // Only iv_preview_head can reach this point, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
