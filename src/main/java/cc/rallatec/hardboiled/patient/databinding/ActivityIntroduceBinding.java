/*
 * Binds the activity_introduce layout, rooted in a LinearLayout, to typed fields for a start
 * button, three page radio buttons and a ViewPager. Both inflate overloads produce the root view
 * and pass it to bind. bind checks five required ids in order and builds the instance only when
 * all are found. Otherwise it throws a NullPointerException naming the missing id.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;

public final class ActivityIntroduceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button startButton;

  @NonNull
  public final RadioButton firstPageRadio;

  @NonNull
  public final RadioButton secondPageRadio;

  @NonNull
  public final RadioButton thirdPageRadio;

  @NonNull
  public final ViewPager introductionPager;

  private ActivityIntroduceBinding(@NonNull LinearLayout rootView, @NonNull Button startButton,
      @NonNull RadioButton firstPageRadio, @NonNull RadioButton secondPageRadio,
      @NonNull RadioButton thirdPageRadio, @NonNull ViewPager introductionPager) {
    // Only bind calls this, after null-checking each view, so all fields are non-null and come
    // from one tree.
    this.rootView = rootView;
    this.startButton = startButton;
    this.firstPageRadio = firstPageRadio;
    this.secondPageRadio = secondPageRadio;
    this.thirdPageRadio = thirdPageRadio;
    this.introductionPager = introductionPager;
  }

  /**
   * Returns the root typed as LinearLayout, so no cast is needed by callers.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroduceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns this layout's root rather than parent; a true
    // attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(LayoutIds.activity_introduce, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroduceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups stop at the first null, so with several views missing, only the first in this
      // order is named.
      id = ViewIds.bt_experience;
      Button startButton = ViewBindings.findChildViewById(rootView, id);
      if (startButton == null) {
        break missingId;
      }

      id = ViewIds.rb_first_page;
      RadioButton firstPageRadio = ViewBindings.findChildViewById(rootView, id);
      if (firstPageRadio == null) {
        break missingId;
      }

      id = ViewIds.rb_second_page;
      RadioButton secondPageRadio = ViewBindings.findChildViewById(rootView, id);
      if (secondPageRadio == null) {
        break missingId;
      }

      id = ViewIds.rb_third_page;
      RadioButton thirdPageRadio = ViewBindings.findChildViewById(rootView, id);
      if (thirdPageRadio == null) {
        break missingId;
      }

      id = ViewIds.vp_introduction;
      ViewPager introductionPager = ViewBindings.findChildViewById(rootView, id);
      if (introductionPager == null) {
        break missingId;
      }

      // bind only accepts a LinearLayout root; any other type fails this cast with a
      // ClassCastException.
      return new ActivityIntroduceBinding((LinearLayout) rootView, startButton, firstPageRadio,
          secondPageRadio, thirdPageRadio, introductionPager);
    }
    // id still holds the failed lookup. For example, if rb_third_page is absent, the three lookups
    // before it pass and the message ends with a name ending in id/rb_third_page.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
