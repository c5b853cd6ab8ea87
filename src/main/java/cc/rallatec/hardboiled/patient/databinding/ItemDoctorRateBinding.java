/*
 * Holds typed references to the views of one rating row: five star images plus date, description
 * and phone text views, all under a LinearLayout root. Callers either inflate the item_doctor_rate
 * layout, which then calls bind, or call bind directly on a root they inflated themselves. bind
 * looks up each child by id in a fixed order and fails at the first one absent, so a built
 * instance always has every field filled. The fields are final and are set only in the private
 * constructor.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;

public final class ItemDoctorRateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView star1;

  @NonNull
  public final ImageView star2;

  @NonNull
  public final ImageView star3;

  @NonNull
  public final ImageView star4;

  @NonNull
  public final ImageView star5;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView desc;

  @NonNull
  public final TextView userphone;

  private ItemDoctorRateBinding(@NonNull LinearLayout rootView, @NonNull ImageView star1,
      @NonNull ImageView star2, @NonNull ImageView star3, @NonNull ImageView star4,
      @NonNull ImageView star5, @NonNull TextView date, @NonNull TextView desc,
      @NonNull TextView userphone) {
    this.rootView = rootView;
    this.star1 = star1;
    this.star2 = star2;
    this.star3 = star3;
    this.star4 = star4;
    this.star5 = star5;
    this.date = date;
    this.desc = desc;
    this.userphone = userphone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDoctorRateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDoctorRateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the root gets layout params that suit that parent, but attaching is
    // left to the flag below. When attachToParent is true, parent must not be null, because
    // addView is called on it.
    View root = inflater.inflate(LayoutIds.item_doctor_rate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDoctorRateBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // If iv_star1 and iv_star2 are found but iv_star3 is not, id still holds iv_star3 at the
    // break, so the message names that view and the later ids are never checked.
    missingId: {
      id = ViewIds.iv_star1;
      ImageView star1 = ViewBindings.findChildViewById(rootView, id);
      if (star1 == null) {
        break missingId;
      }

      id = ViewIds.iv_star2;
      ImageView star2 = ViewBindings.findChildViewById(rootView, id);
      if (star2 == null) {
        break missingId;
      }

      id = ViewIds.iv_star3;
      ImageView star3 = ViewBindings.findChildViewById(rootView, id);
      if (star3 == null) {
        break missingId;
      }

      id = ViewIds.iv_star4;
      ImageView star4 = ViewBindings.findChildViewById(rootView, id);
      if (star4 == null) {
        break missingId;
      }

      id = ViewIds.iv_star5;
      ImageView star5 = ViewBindings.findChildViewById(rootView, id);
      if (star5 == null) {
        break missingId;
      }

      id = ViewIds.tv_date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = ViewIds.tv_desc;
      TextView desc = ViewBindings.findChildViewById(rootView, id);
      if (desc == null) {
        break missingId;
      }

      id = ViewIds.tv_userphone;
      TextView userphone = ViewBindings.findChildViewById(rootView, id);
      if (userphone == null) {
        break missingId;
      }

      // Reaching here means all eight lookups succeeded. The root itself must be a LinearLayout,
      // or this cast throws ClassCastException.
      return new ItemDoctorRateBinding((LinearLayout) rootView, star1, star2, star3, star4, star5,
          date, desc, userphone);
    }
    // getResourceName turns the numeric id into its resource name, so the exception says which
    // view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
