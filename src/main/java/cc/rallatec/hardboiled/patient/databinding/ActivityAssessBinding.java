/*
 * Binds the assessment screen's LinearLayout root, its title bar, a submit button, a warning text
 * view and a ViewPagerCompat. bind finds each of these by id in turn and throws a
 * NullPointerException naming the first one missing. inflate always routes through bind, attaching
 * the new root to a parent first only when asked.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.widge.ViewPagerCompat;

public final class ActivityAssessBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TitleHeadBackBinding appBar;

    @NonNull
    public final Button btnSubmit;

    @NonNull
    public final TextView tvInputWarning;

    @NonNull
    public final ViewPagerCompat viewpagerAssess;

    /**
     * Only bind calls this, once all four child views are non-null.
     */
    private ActivityAssessBinding(@NonNull LinearLayout rootView, @NonNull TitleHeadBackBinding appBar, @NonNull Button btnSubmit, @NonNull TextView tvInputWarning, @NonNull ViewPagerCompat viewpagerAssess) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.btnSubmit = btnSubmit;
        this.tvInputWarning = tvInputWarning;
        this.viewpagerAssess = viewpagerAssess;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityAssessBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityAssessBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so that the root's layout params match it; attachToParent is
        // handled by the explicit addView.
        View root = inflater.inflate(LayoutIds.activity_assess, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityAssessBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets each failed lookup break to one shared error path below it.
        missingId: {
            id = ViewIds.appBar;
            View appBar = ViewBindings.findChildViewById(rootView, id);
            // There is no else branch: a missing app bar falls out of the block to the throw.
            if (appBar != null) {
                TitleHeadBackBinding binding_appBar = TitleHeadBackBinding.bind(appBar);
                // The layout id btn_sumbit backs the btnSubmit field, so the id name must match
                // the layout exactly or binding fails at runtime.
                id = ViewIds.btn_sumbit;
                Button btnSubmit = ViewBindings.findChildViewById(rootView, id);
                if (btnSubmit == null) {
                    break missingId;
                }

                id = ViewIds.tv_input_warning;
                TextView tvInputWarning = ViewBindings.findChildViewById(rootView, id);
                if (tvInputWarning == null) {
                    break missingId;
                }

                id = ViewIds.viewpager_assess;
                ViewPagerCompat viewpagerAssess = ViewBindings.findChildViewById(rootView, id);
                if (viewpagerAssess == null) {
                    break missingId;
                }

                // Casting rootView to LinearLayout assumes the layout's root element is one.
                return new ActivityAssessBinding((LinearLayout) rootView, binding_appBar, btnSubmit,
                        tvInputWarning, viewpagerAssess);
            }
        }
        // id still holds the last id looked up, which is the missing one.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
