/*
 * Binds the medicine history layout: a title bar wrapped in its own TitleHeadBackBinding, a
 * Button, an EditText, an ImageButton, a RelativeLayout and five RecyclerViews. inflate builds the
 * tree without attaching it first, then defers to bind. bind finds each child in a fixed order,
 * throws with the resource name of the first one absent, and otherwise builds the instance. The
 * root must be a LinearLayout because bind casts it.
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

public final class ActivityMedicineHistoryBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView antiandrogenList;

  @NonNull
  public final RecyclerView antidepressantsList;

  @NonNull
  public final RecyclerView antihypertensiveList;

  @NonNull
  public final RecyclerView otherList;

  @NonNull
  public final RecyclerView recreationalList;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final EditText diseaseInput;

  @NonNull
  public final ImageButton addOtherDiseaseButton;

  @NonNull
  public final RelativeLayout inputDiseaseLayout;

  /**
   * Holds a nested binding rather than a view: bind finds the view under ViewIds.appBar and wraps
   * it with TitleHeadBackBinding.bind.
   */
  @NonNull
  public final TitleHeadBackBinding titleHead;

  /**
   * The parameter order (root, title binding, then the remaining views) differs from the field
   * order. The call at the end of bind must follow this order. Five parameters are RecyclerViews,
   * so swapping two of them still compiles but binds the wrong lists.
   */
  private ActivityMedicineHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TitleHeadBackBinding titleHead, @NonNull Button completeButton,
      @NonNull EditText diseaseInput, @NonNull ImageButton addOtherDiseaseButton,
      @NonNull RelativeLayout inputDiseaseLayout, @NonNull RecyclerView antiandrogenList,
      @NonNull RecyclerView antidepressantsList, @NonNull RecyclerView antihypertensiveList,
      @NonNull RecyclerView otherList, @NonNull RecyclerView recreationalList) {
    this.rootView = rootView;
    this.antiandrogenList = antiandrogenList;
    this.antidepressantsList = antidepressantsList;
    this.antihypertensiveList = antihypertensiveList;
    this.otherList = otherList;
    this.recreationalList = recreationalList;
    this.completeButton = completeButton;
    this.diseaseInput = diseaseInput;
    this.addOtherDiseaseButton = addOtherDiseaseButton;
    this.inputDiseaseLayout = inputDiseaseLayout;
    this.titleHead = titleHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMedicineHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMedicineHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, not the parent; bind needs that
    // root.
    View root = inflater.inflate(LayoutIds.activity_medicine_history, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMedicineHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A break leaves the block with id set to the lookup that failed. Only a complete run reaches
    // the return inside, so the lines after the block handle misses alone.
    missingId: {
      id = ViewIds.appBar;
      View titleHead = ViewBindings.findChildViewById(rootView, id);
      if (titleHead == null) {
        break missingId;
      }
      // The nested binding is built as soon as its view is found, before the other lookups. If a
      // later view is missing, it is dropped along with everything else.
      TitleHeadBackBinding binding_titleHead = TitleHeadBackBinding.bind(titleHead);

      id = ViewIds.bt_complete;
      Button completeButton = ViewBindings.findChildViewById(rootView, id);
      if (completeButton == null) {
        break missingId;
      }

      id = ViewIds.et_input_disease;
      EditText diseaseInput = ViewBindings.findChildViewById(rootView, id);
      if (diseaseInput == null) {
        break missingId;
      }

      id = ViewIds.ib_add_other_disease;
      ImageButton addOtherDiseaseButton = ViewBindings.findChildViewById(rootView, id);
      if (addOtherDiseaseButton == null) {
        break missingId;
      }

      id = ViewIds.rl_input_disease;
      RelativeLayout inputDiseaseLayout = ViewBindings.findChildViewById(rootView, id);
      if (inputDiseaseLayout == null) {
        break missingId;
      }

      // The five list IDs carry an rv prefix and map to fields with a List suffix, for example
      // ViewIds.rvOther to otherList.
      id = ViewIds.rvAntiandrogen;
      RecyclerView antiandrogenList = ViewBindings.findChildViewById(rootView, id);
      if (antiandrogenList == null) {
        break missingId;
      }

      id = ViewIds.rvAntidepressants;
      RecyclerView antidepressantsList = ViewBindings.findChildViewById(rootView, id);
      if (antidepressantsList == null) {
        break missingId;
      }

      id = ViewIds.rvAntihypertensive;
      RecyclerView antihypertensiveList = ViewBindings.findChildViewById(rootView, id);
      if (antihypertensiveList == null) {
        break missingId;
      }

      id = ViewIds.rvOther;
      RecyclerView otherList = ViewBindings.findChildViewById(rootView, id);
      if (otherList == null) {
        break missingId;
      }

      id = ViewIds.rvRecreational;
      RecyclerView recreationalList = ViewBindings.findChildViewById(rootView, id);
      if (recreationalList == null) {
        break missingId;
      }

      // A root that is not a LinearLayout makes this cast throw ClassCastException after all
      // lookups have succeeded.
      return new ActivityMedicineHistoryBinding((LinearLayout) rootView, binding_titleHead,
          completeButton, diseaseInput, addOtherDiseaseButton, inputDiseaseLayout,
          antiandrogenList, antidepressantsList, antihypertensiveList, otherList,
          recreationalList);
    }
    // getResourceName gives the full resource name for the message. It throws
    // Resources.NotFoundException if the ID is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
