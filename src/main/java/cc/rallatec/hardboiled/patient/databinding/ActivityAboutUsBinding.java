/*
 * Binds the about-us screen's layout to typed fields. inflate creates the layout without attaching
 * it, adds it to the parent only when asked, and then hands the root to bind. bind looks up the
 * app bar and eight other children by id in a fixed order, and wraps the app bar in its own
 * TitleHeadBackBinding. If any lookup returns null, bind throws a NullPointerException naming that
 * view's resource, so a layout lacking any of these ids cannot produce a binding.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;

public final class ActivityAboutUsBinding implements ViewBinding {
    /**
     * The root is kept private and exposed only through getRoot, typed as the layout's top-level
     * ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Nested binding for the included title bar, which gives access to that bar's own child views.
     */
    @NonNull
    public final TitleHeadBackBinding appBar;

    @NonNull
    public final ImageView ivLogo;

    @NonNull
    public final TextView tvCopyright;

    @NonNull
    public final TextView tvIcp;

    @NonNull
    public final TextView tvLogOff;

    @NonNull
    public final TextView tvLogo;

    @NonNull
    public final TextView tvProtocolPrivacy;

    @NonNull
    public final TextView tvProtocolUser;

    @NonNull
    public final TextView tvVersion;

    /**
     * Private, so every instance comes from bind after all nine children have been found.
     */
    private ActivityAboutUsBinding(@NonNull ConstraintLayout rootView, @NonNull TitleHeadBackBinding appBar, @NonNull ImageView ivLogo, @NonNull TextView tvCopyright, @NonNull TextView tvIcp, @NonNull TextView tvLogOff, @NonNull TextView tvLogo, @NonNull TextView tvProtocolPrivacy, @NonNull TextView tvProtocolUser, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.ivLogo = ivLogo;
        this.tvCopyright = tvCopyright;
        this.tvIcp = tvIcp;
        this.tvLogOff = tvLogOff;
        this.tvLogo = tvLogo;
        this.tvProtocolPrivacy = tvProtocolPrivacy;
        this.tvProtocolUser = tvProtocolUser;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater) {
        // Without a parent, the inflated root gets no layout params from a container and is not
        // attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAboutUsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false so that bind receives the layout's own root.
        // Attaching happens separately below and needs a non-null parent when attachToParent is
        // true.
        View root = inflater.inflate(LayoutIds.activity_about_us, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAboutUsBinding bind(@NonNull View rootView) {
        // Holds the id currently being looked up, so after a break it names the view that was
        // missing.
        int id;
        missingId: {
            id = ViewIds.appBar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            // A null app bar skips the rest of the block and reaches the same throw, with id still
            // set to appBar.
            if (appBar != null) {
                TitleHeadBackBinding binding_appBar = TitleHeadBackBinding.bind(appBar);
                id = ViewIds.ivLogo;
                ImageView ivLogo = ViewBindings.findChildViewById(rootView, id);
                if (ivLogo == null) {
                    break missingId;
                }

                id = ViewIds.tvCopyright;
                TextView tvCopyright = ViewBindings.findChildViewById(rootView, id);
                if (tvCopyright == null) {
                    break missingId;
                }

                id = ViewIds.tvIcp;
                TextView tvIcp = ViewBindings.findChildViewById(rootView, id);
                if (tvIcp == null) {
                    break missingId;
                }

                id = ViewIds.tvLogOff;
                TextView tvLogOff = ViewBindings.findChildViewById(rootView, id);
                if (tvLogOff == null) {
                    break missingId;
                }

                id = ViewIds.tvLogo;
                TextView tvLogo = ViewBindings.findChildViewById(rootView, id);
                if (tvLogo == null) {
                    break missingId;
                }

                id = ViewIds.tvProtocolPrivacy;
                TextView tvProtocolPrivacy = ViewBindings.findChildViewById(rootView, id);
                if (tvProtocolPrivacy == null) {
                    break missingId;
                }

                id = ViewIds.tvProtocolUser;
                TextView tvProtocolUser = ViewBindings.findChildViewById(rootView, id);
                if (tvProtocolUser == null) {
                    break missingId;
                }

                id = ViewIds.tvVersion;
                TextView tvVersion = ViewBindings.findChildViewById(rootView, id);
                if (tvVersion == null) {
                    break missingId;
                }

                // The cast is valid only if the layout's root element is a ConstraintLayout.
                return new ActivityAboutUsBinding((ConstraintLayout) rootView, binding_appBar,
                        ivLogo, tvCopyright, tvIcp, tvLogOff, tvLogo, tvProtocolPrivacy,
                        tvProtocolUser, tvVersion);
            }
        }
        // getResourceName turns the numeric id into its resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
