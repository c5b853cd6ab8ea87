/*
 * Builds a typed holder for the fragment_me layout, whose root is a LinearLayout containing a
 * single WebView. inflate creates the tree and calls bind, which returns a holder only if the
 * WebView is found.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class FragmentMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView webviewMe;

  private FragmentMeBinding(@NonNull LinearLayout rootView, @NonNull WebView webviewMe) {
    this.rootView = rootView;
    this.webviewMe = webviewMe;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is inflated unattached; addView attaches it afterwards only when attachToParent is
    // true, which then needs a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMeBinding bind(@NonNull View rootView) {
    int id;
    // With a single required child, the labeled block has only one exit, and id always names
    // webview_me when the exception is thrown.
    missingId: {
      id = ViewIds.webview_me;
      WebView webviewMe = ViewBindings.findChildViewById(rootView, id);
      if (webviewMe == null) {
        break missingId;
      }

      // The cast requires the inflated root to be a LinearLayout.
      return new FragmentMeBinding((LinearLayout) rootView, webviewMe);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
