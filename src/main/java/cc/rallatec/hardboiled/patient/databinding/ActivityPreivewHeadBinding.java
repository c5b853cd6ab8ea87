/*
 * Binds a layout whose RelativeLayout root holds a PhotoView, and exposes that root twice, through
 * getRoot and through the container field. bind looks up only the PhotoView by id and throws
 * NullPointerException naming that id when it is absent.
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

import com.luck.picture.lib.photoview.PhotoView;

public final class ActivityPreivewHeadBinding implements ViewBinding {
  private final RelativeLayout rootView;

  /**
   * Same object as rootView: bind casts the root once and passes it as both constructor arguments,
   * so no id is looked up for it.
   */
  public final RelativeLayout container;

  public final PhotoView ivPreviewHead;

  private ActivityPreivewHeadBinding(RelativeLayout rootView,
      PhotoView ivPreviewHead, RelativeLayout container) {
    this.rootView = rootView;
    this.ivPreviewHead = ivPreviewHead;
    this.container = container;
  }

  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPreivewHeadBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPreivewHeadBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.activity_preivew_head, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static ActivityPreivewHeadBinding bind(View rootView) {
    int id;
    missingId: {
      id = ViewIds.iv_preview_head;
      PhotoView ivPreviewHead = ViewBindings.findChildViewById(rootView, id);
      if (ivPreviewHead == null) {
        break missingId;
      }

      // The cast comes after the PhotoView check, so a missing PhotoView is reported first; only
      // then does a root of another type fail with ClassCastException.
      RelativeLayout container = (RelativeLayout) rootView;

      return new ActivityPreivewHeadBinding(container, ivPreviewHead, container);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
