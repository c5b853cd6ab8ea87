/*
 * Builds a typed holder for the fragment_current layout: a RelativeLayout root with an empty-state
 * LinearLayout, a RecyclerView and a SwipeRefreshLayout. inflate creates the view tree and
 * delegates to bind, which finds the three children by ID in order and fails fast if any is
 * absent.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class FragmentCurrentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout llEmpty;

  @NonNull
  public final RecyclerView rvCurrent;

  @NonNull
  public final SwipeRefreshLayout swipeLayout;

  private FragmentCurrentBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout llEmpty,
      @NonNull RecyclerView rvCurrent, @NonNull SwipeRefreshLayout swipeLayout) {
    this.rootView = rootView;
    this.llEmpty = llEmpty;
    this.rvCurrent = rvCurrent;
    this.swipeLayout = swipeLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCurrentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCurrentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, even when a parent is given; attachment is done
    // by addView only when requested, which requires a non-null parent.
    View root = inflater.inflate(LayoutIds.fragment_current, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCurrentBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the ID of the view just searched for, so a break leaves the first missing
    // one in it. For example, if llEmpty is present but rvCurrent is not, swipeLayout is never
    // looked up and the error names rvCurrent.
    missingId: {
      id = ViewIds.llEmpty;
      LinearLayout llEmpty = ViewBindings.findChildViewById(rootView, id);
      if (llEmpty == null) {
        break missingId;
      }

      id = ViewIds.rvCurrent;
      RecyclerView rvCurrent = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrent == null) {
        break missingId;
      }

      id = ViewIds.swipeLayout;
      SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeLayout == null) {
        break missingId;
      }

      // This is reached only after all three lookups succeed, and the cast fails unless the
      // layout's root is a RelativeLayout.
      return new FragmentCurrentBinding((RelativeLayout) rootView, llEmpty, rvCurrent, swipeLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
