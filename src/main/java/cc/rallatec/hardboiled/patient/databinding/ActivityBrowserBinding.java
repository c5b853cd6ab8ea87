/*
 * Binds the browser screen's LinearLayout root to its title bar binding and a WebView. inflate
 * creates the layout, attaches it only when attachToParent is true, and passes it to bind. bind
 * throws a NullPointerException naming the app bar or web view id if either one is missing.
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

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;

public final class ActivityBrowserBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleHeadBackBinding appBar;

    @NonNull
    public final WebView webView;

    private ActivityBrowserBinding(@NonNull LinearLayout rootView, @NonNull TitleHeadBackBinding appBar, @NonNull WebView webView) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.webView = webView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater) {
        // Convenience form with no parent and no attaching.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityBrowserBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(LayoutIds.activity_browser, parent, false);
        // parent must be non-null here, since addView is called on it.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityBrowserBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            id = ViewIds.appBar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar != null) {
                // The app bar's own binding is built first, before the web view is checked.
                TitleHeadBackBinding binding_appBar = TitleHeadBackBinding.bind(appBar);
                id = ViewIds.webView;
                WebView webView = ViewBindings.findChildViewById(rootView, id);
                if (webView == null) {
                    break missingId;
                }

                // The cast assumes the layout's root element is a LinearLayout.
                return new ActivityBrowserBinding((LinearLayout) rootView, binding_appBar, webView);
            }
        }
        // id is whichever lookup failed: appBar if the title bar is absent, webView otherwise.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
