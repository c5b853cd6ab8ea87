/*
 * Binds the doctor-search screen's layout: an EditText, a RecyclerView, a LinearLayout and two
 * TextViews under a LinearLayout root. Unlike the neighbouring bindings, it has no nested title
 * header, so bind does nothing but direct child lookups. Both inflate overloads end in bind. bind
 * either returns a holder with all five children set or throws a NullPointerException naming the
 * first id it could not find.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class ActivitySearchDoctorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText searchEdit;

  @NonNull
  public final RecyclerView doctorList;

  @NonNull
  public final LinearLayout noDoctorLayout;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCity;

  private ActivitySearchDoctorBinding(@NonNull LinearLayout rootView,
      @NonNull EditText searchEdit, @NonNull RecyclerView doctorList,
      @NonNull LinearLayout noDoctorLayout, @NonNull TextView tvBack, @NonNull TextView tvCity) {
    this.rootView = rootView;
    this.searchEdit = searchEdit;
    this.doctorList = doctorList;
    this.noDoctorLayout = noDoctorLayout;
    this.tvBack = tvBack;
    this.tvCity = tvCity;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchDoctorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with a null parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchDoctorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so bind always gets the inflated layout root; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(LayoutIds.activity_search_doctor, parent, false);
    // Needs a non-null parent when true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchDoctorBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in field order. If both edittext_search_doctor and tv_city are absent, only
      // edittext_search_doctor is reported.
      id = ViewIds.edittext_search_doctor;
      EditText searchEdit = ViewBindings.findChildViewById(rootView, id);
      if (searchEdit == null) {
        break missingId;
      }

      id = ViewIds.listview_search_doctor;
      RecyclerView doctorList = ViewBindings.findChildViewById(rootView, id);
      if (doctorList == null) {
        break missingId;
      }

      id = ViewIds.ly_noDoctor;
      // The generic lookup is checked at this assignment, so a non-LinearLayout view under
      // ly_noDoctor throws ClassCastException rather than the missing-view error.
      LinearLayout noDoctorLayout = ViewBindings.findChildViewById(rootView, id);
      if (noDoctorLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = ViewIds.tv_city;
      TextView tvCity = ViewBindings.findChildViewById(rootView, id);
      if (tvCity == null) {
        break missingId;
      }

      // The root cast requires a LinearLayout.
      return new ActivitySearchDoctorBinding((LinearLayout) rootView, searchEdit, doctorList,
          noDoctorLayout, tvBack, tvCity);
    }
    // Reached only by a break; id holds the failed lookup, and getResourceName produces the
    // readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
