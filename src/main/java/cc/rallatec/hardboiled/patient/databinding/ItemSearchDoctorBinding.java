/*
 * Binds a doctor search result row under a RelativeLayout root: an avatar image plus text views
 * for position, star, username and jobTitle. inflate loads item_search_doctor and calls bind. bind
 * looks up the children in a fixed order, casting the root between the first and second lookups,
 * and throws an exception naming the first id not found. All fields of a built instance are
 * non-null.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;

public final class ItemSearchDoctorBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView avatar;

  /**
   * Refers to the root itself, the same object getRoot returns.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final TextView position;

  @NonNull
  public final TextView star;

  @NonNull
  public final TextView username;

  @NonNull
  public final TextView jobTitle;

  private ItemSearchDoctorBinding(@NonNull RelativeLayout rootView, @NonNull ImageView avatar,
      @NonNull RelativeLayout layout, @NonNull TextView position, @NonNull TextView star,
      @NonNull TextView username, @NonNull TextView jobTitle) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.layout = layout;
    this.position = position;
    this.star = star;
    this.username = username;
    this.jobTitle = jobTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSearchDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSearchDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent shapes the root's layout params, and attaching happens only through addView,
    // which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(LayoutIds.item_search_doctor, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSearchDoctorBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // The avatar is checked first, so a missing avatar is reported even when the root is not a
      // RelativeLayout.
      id = ViewIds.iv_avator;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // From here on, a root that is not a RelativeLayout throws ClassCastException before any
      // further child is checked.
      RelativeLayout layout = (RelativeLayout) rootView;

      id = ViewIds.tv_position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) {
        break missingId;
      }

      id = ViewIds.tv_star;
      TextView star = ViewBindings.findChildViewById(rootView, id);
      if (star == null) {
        break missingId;
      }

      id = ViewIds.tv_username;
      TextView username = ViewBindings.findChildViewById(rootView, id);
      if (username == null) {
        break missingId;
      }

      // The jobTitle field is filled from tv_zhiwei. The field name and the id differ, so trace it
      // into the layout by this id.
      id = ViewIds.tv_zhiwei;
      TextView jobTitle = ViewBindings.findChildViewById(rootView, id);
      if (jobTitle == null) {
        break missingId;
      }

      // All five lookups passed, so every argument is non-null when the constructor runs.
      return new ItemSearchDoctorBinding((RelativeLayout) rootView, avatar, layout, position, star,
          username, jobTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
