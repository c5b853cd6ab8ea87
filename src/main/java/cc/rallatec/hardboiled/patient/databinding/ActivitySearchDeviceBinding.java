/*
 * Binds the device-search screen's layout: under a LinearLayout root, a nested title header, an
 * ImageView, a RippleView, a RecyclerView and three TextViews. An instance comes only from bind,
 * reached from either inflate overload or called on an existing view. bind resolves all seven
 * children in a fixed order before constructing the holder. The first absent id aborts with a
 * NullPointerException naming that resource, so a returned binding never has a null field.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.widge.RippleView;

public final class ActivitySearchDeviceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TitleHeadBackBinding titleHead;

  @NonNull
  public final ImageView searchDeviceIcon;

  @NonNull
  public final RippleView rippleView;

  @NonNull
  public final RecyclerView deviceList;

  @NonNull
  public final TextView tvAgain;

  @NonNull
  public final TextView tvSearch;

  @NonNull
  public final TextView tvSearchTips;

  private ActivitySearchDeviceBinding(@NonNull LinearLayout rootView,
      @NonNull TitleHeadBackBinding titleHead, @NonNull ImageView searchDeviceIcon,
      @NonNull RippleView rippleView, @NonNull RecyclerView deviceList, @NonNull TextView tvAgain,
      @NonNull TextView tvSearch, @NonNull TextView tvSearchTips) {
    this.rootView = rootView;
    this.titleHead = titleHead;
    this.searchDeviceIcon = searchDeviceIcon;
    this.rippleView = rippleView;
    this.deviceList = deviceList;
    this.tvAgain = tvAgain;
    this.tvSearch = tvSearch;
    this.tvSearchTips = tvSearchTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDeviceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout root given to bind; a non-null
    // parent only contributes layout params.
    View root = inflater.inflate(LayoutIds.activity_search_device, parent, false);
    // A true value requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDeviceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // appBar is wrapped in a TitleHeadBackBinding before the other lookups, and any exception
      // from that call propagates unchanged.
      id = ViewIds.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }
      TitleHeadBackBinding titleHead = TitleHeadBackBinding.bind(appBar);

      // Field names differ from ids here, for example iv_search_device for searchDeviceIcon and
      // rvDevice for deviceList. Error messages carry the id's resource name, not the field name.
      id = ViewIds.iv_search_device;
      ImageView searchDeviceIcon = ViewBindings.findChildViewById(rootView, id);
      if (searchDeviceIcon == null) {
        break missingId;
      }

      id = ViewIds.ripple_view;
      RippleView rippleView = ViewBindings.findChildViewById(rootView, id);
      if (rippleView == null) {
        break missingId;
      }

      id = ViewIds.rvDevice;
      RecyclerView deviceList = ViewBindings.findChildViewById(rootView, id);
      if (deviceList == null) {
        break missingId;
      }

      id = ViewIds.tvAgain;
      TextView tvAgain = ViewBindings.findChildViewById(rootView, id);
      if (tvAgain == null) {
        break missingId;
      }

      id = ViewIds.tvSearch;
      TextView tvSearch = ViewBindings.findChildViewById(rootView, id);
      if (tvSearch == null) {
        break missingId;
      }

      id = ViewIds.tvSearchTips;
      TextView tvSearchTips = ViewBindings.findChildViewById(rootView, id);
      if (tvSearchTips == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException, even though all
      // seven children were found.
      return new ActivitySearchDeviceBinding((LinearLayout) rootView, titleHead, searchDeviceIcon,
          rippleView, deviceList, tvAgain, tvSearch, tvSearchTips);
    }
    // For example, if only tvSearchTips is absent, id is ViewIds.tvSearchTips when the block is
    // left, and that resource's name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
