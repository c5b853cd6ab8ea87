/*
 * Binds the city-selection screen's layout: under a ConstraintLayout root, a nested title header,
 * two RecyclerViews, a TextView and three divider views. The inflate overloads end in bind, which
 * can also be called on an existing view. bind resolves each id in field order and builds the
 * holder only when all seven lookups succeed. The first absent id aborts with a
 * NullPointerException carrying that resource's name.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class ActivitySelectCityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleHeadBackBinding titleHead;

  @NonNull
  public final RecyclerView cityList;

  @NonNull
  public final RecyclerView provinceList;

  @NonNull
  public final TextView tvAll;

  /**
   * Typed as plain View, so any view class under these ids satisfies the lookups; only their
   * presence is checked.
   */
  @NonNull
  public final View dividerOne;

  @NonNull
  public final View dividerTwo;

  @NonNull
  public final View dividerThree;

  private ActivitySelectCityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleHeadBackBinding titleHead, @NonNull RecyclerView cityList,
      @NonNull RecyclerView provinceList, @NonNull TextView tvAll, @NonNull View dividerOne,
      @NonNull View dividerTwo, @NonNull View dividerThree) {
    this.rootView = rootView;
    this.titleHead = titleHead;
    this.cityList = cityList;
    this.provinceList = provinceList;
    this.tvAll = tvAll;
    this.dividerOne = dividerOne;
    this.dividerTwo = dividerTwo;
    this.dividerThree = dividerThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // The return type is ConstraintLayout rather than View, matching the root class that bind
    // casts to.
    return rootView;
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root handed to bind; the parent
    // only provides layout params.
    View root = inflater.inflate(LayoutIds.activity_select_city, parent, false);
    // A true value requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySelectCityBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The header binding is built from appBar before any other lookup, and its exceptions
      // propagate unchanged.
      id = ViewIds.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      TitleHeadBackBinding titleHead = TitleHeadBackBinding.bind(appBar);

      id = ViewIds.rvCity;
      RecyclerView cityList = ViewBindings.findChildViewById(rootView, id);
      if (cityList == null) {
        break missingId;
      }

      id = ViewIds.rvProvince;
      RecyclerView provinceList = ViewBindings.findChildViewById(rootView, id);
      if (provinceList == null) {
        break missingId;
      }

      id = ViewIds.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      // The ids view_divider, view_divider2 and view_divider3 fill dividerOne, dividerTwo and
      // dividerThree in that order. A layout missing only view_divider2 fails with that name.
      id = ViewIds.view_divider;
      View dividerOne = ViewBindings.findChildViewById(rootView, id);
      if (dividerOne == null) {
        break missingId;
      }

      id = ViewIds.view_divider2;
      View dividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (dividerTwo == null) {
        break missingId;
      }

      id = ViewIds.view_divider3;
      View dividerThree = ViewBindings.findChildViewById(rootView, id);
      if (dividerThree == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; a LinearLayout root would throw
      // ClassCastException here.
      return new ActivitySelectCityBinding((ConstraintLayout) rootView, titleHead, cityList,
          provinceList, tvAll, dividerOne, dividerTwo, dividerThree);
    }
    // id still holds the lookup that failed when the block was left, and getResourceName turns it
    // into the readable name in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
