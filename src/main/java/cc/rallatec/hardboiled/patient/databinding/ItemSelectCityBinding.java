/*
 * Wraps a layout whose root is a lone TextView, so the city field and getRoot return the same
 * object. bind does no lookup by id: it checks for null and casts, so it accepts any TextView, and
 * any other view type raises ClassCastException.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import cc.rallatec.hardboiled.patient.LayoutIds;

public final class ItemSelectCityBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView city;

  private ItemSelectCityBinding(@NonNull TextView rootView, @NonNull TextView city) {
    this.rootView = rootView;
    this.city = city;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSelectCityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSelectCityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(LayoutIds.item_select_city, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSelectCityBinding bind(@NonNull View rootView) {
    // With no child lookup to fail and report a name, a null root is rejected here with the
    // parameter name as the message.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TextView city = (TextView) rootView;

    return new ItemSelectCityBinding((TextView) rootView, city);
  }
}
