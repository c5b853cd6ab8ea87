/*
 * Gathers the views of the disease entry layout: the shared header, a completion button, a
 * free-text input with its add button and container, and five RecyclerViews. inflate builds
 * LayoutIds.activity_concomitant_disease and passes the root to bind. bind finds each child by id
 * in turn and constructs the object only once all of them are present. Otherwise it throws, naming
 * the first id it could not find.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;

/**
 * 基础疾病录入
 */
public final class ActivityConcomitantDiseaseBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind requires the layout's root to be a LinearLayout, otherwise the cast
   * there throws.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TitleHeadBackBinding titleHead;

  @NonNull
  public final Button btnComplete;

  @NonNull
  public final EditText etInputDisease;

  @NonNull
  public final ImageButton ibAddOtherDisease;

  @NonNull
  public final RelativeLayout rlInputDisease;

  @NonNull
  public final RecyclerView rvGenital;

  @NonNull
  public final RecyclerView rvGlobal;

  @NonNull
  public final RecyclerView rvInternalSecretion;

  @NonNull
  public final RecyclerView rvOther;

  @NonNull
  public final RecyclerView rvPsychological;

  /**
   * Only bind calls this, after each argument has been checked for null.
   */
  private ActivityConcomitantDiseaseBinding(@NonNull LinearLayout root,
      @NonNull TitleHeadBackBinding titleHead, @NonNull Button btnComplete,
      @NonNull EditText etInputDisease, @NonNull ImageButton ibAddOtherDisease,
      @NonNull RelativeLayout rlInputDisease, @NonNull RecyclerView rvGenital,
      @NonNull RecyclerView rvGlobal, @NonNull RecyclerView rvInternalSecretion,
      @NonNull RecyclerView rvOther, @NonNull RecyclerView rvPsychological) {
    this.root = root;
    this.titleHead = titleHead;
    this.btnComplete = btnComplete;
    this.etInputDisease = etInputDisease;
    this.ibAddOtherDisease = ibAddOtherDisease;
    this.rlInputDisease = rlInputDisease;
    this.rvGenital = rvGenital;
    this.rvGlobal = rvGlobal;
    this.rvInternalSecretion = rvInternalSecretion;
    this.rvOther = rvOther;
    this.rvPsychological = rvPsychological;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityConcomitantDiseaseBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a container, so no layout params come from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConcomitantDiseaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout's own root, which bind needs; parent only
    // supplies layout params.
    View root = inflater.inflate(LayoutIds.activity_concomitant_disease, parent, false);
    if (attachToParent) {
      // Throws a NullPointerException when parent is null, and runs before bind, so the view stays
      // attached even if bind then throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConcomitantDiseaseBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each step assigns id before searching, so a break leaves id on the failed lookup. For
    // example, if rvGlobal is missing, the message names ViewIds.rvGlobal, and
    // rvInternalSecretion, rvOther and rvPsychological are never tried.
    missingId: {
      id = ViewIds.appBar;
      View titleHead = ViewBindings.findChildViewById(rootView, id);
      if (titleHead == null) {
        break missingId;
      }
      // The header's inner views are resolved by TitleHeadBackBinding.bind, so a problem inside
      // the header surfaces from that call.
      TitleHeadBackBinding titleHeadBinding = TitleHeadBackBinding.bind(titleHead);

      // The id bt_complete differs from the field name btnComplete; a layout rename must be
      // matched here.
      id = ViewIds.bt_complete;
      Button btnComplete = ViewBindings.findChildViewById(rootView, id);
      if (btnComplete == null) {
        break missingId;
      }

      id = ViewIds.et_input_disease;
      EditText etInputDisease = ViewBindings.findChildViewById(rootView, id);
      if (etInputDisease == null) {
        break missingId;
      }

      id = ViewIds.ib_add_other_disease;
      ImageButton ibAddOtherDisease = ViewBindings.findChildViewById(rootView, id);
      if (ibAddOtherDisease == null) {
        break missingId;
      }

      id = ViewIds.rl_input_disease;
      RelativeLayout rlInputDisease = ViewBindings.findChildViewById(rootView, id);
      if (rlInputDisease == null) {
        break missingId;
      }

      id = ViewIds.rvGenital;
      // The generic result of findChildViewById is cast on assignment, so a non-RecyclerView under
      // this id throws a ClassCastException.
      RecyclerView rvGenital = ViewBindings.findChildViewById(rootView, id);
      if (rvGenital == null) {
        break missingId;
      }

      id = ViewIds.rvGlobal;
      RecyclerView rvGlobal = ViewBindings.findChildViewById(rootView, id);
      if (rvGlobal == null) {
        break missingId;
      }

      id = ViewIds.rvInternalSecretion;
      RecyclerView rvInternalSecretion = ViewBindings.findChildViewById(rootView, id);
      if (rvInternalSecretion == null) {
        break missingId;
      }

      id = ViewIds.rvOther;
      RecyclerView rvOther = ViewBindings.findChildViewById(rootView, id);
      if (rvOther == null) {
        break missingId;
      }

      id = ViewIds.rvPsychological;
      RecyclerView rvPsychological = ViewBindings.findChildViewById(rootView, id);
      if (rvPsychological == null) {
        break missingId;
      }

      // Reached only after all lookups succeeded.
      return new ActivityConcomitantDiseaseBinding((LinearLayout) rootView, titleHeadBinding,
          btnComplete, etInputDisease, ibAddOtherDisease, rlInputDisease, rvGenital, rvGlobal,
          rvInternalSecretion, rvOther, rvPsychological);
    }
    // The message carries the package:type/entry name from getResourceName; later missing views
    // are not reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
