/*
 * Binds the fragment_npt layout, a LinearLayout root with one required TextView, so callers reach
 * that TextView as tvSureNpt. inflate builds the view and passes it to bind. bind throws a
 * NullPointerException naming tv_sure_npt if that view is absent, so a returned binding never
 * holds null.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;

public final class FragmentNptBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvSureNpt;

  private FragmentNptBinding(@NonNull LinearLayout rootView, @NonNull TextView tvSureNpt) {
    this.rootView = rootView;
    this.tvSureNpt = tvSureNpt;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentNptBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentNptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If attachToParent is true, parent must be non-null for the addView below.
    View root = inflater.inflate(LayoutIds.fragment_npt, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentNptBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    // With a single lookup, a break here always means tv_sure_npt was missing.
    missingId: {
      id = ViewIds.tv_sure_npt;
      TextView tvSureNpt = ViewBindings.findChildViewById(rootView, id);
      if (tvSureNpt == null) {
        break missingId;
      }

      // Throws ClassCastException if the root given to bind is not a LinearLayout.
      return new FragmentNptBinding((LinearLayout) rootView, tvSureNpt);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
