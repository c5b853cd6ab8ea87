/*
 * Binds the operation history layout: a title bar bound through TitleHeadBackBinding, a Button, an
 * EditText, an ImageButton, a RelativeLayout and one RecyclerView. Apart from the list, it uses
 * the same IDs and field names as the medicine history binding. inflate builds the tree and calls
 * bind, which finds each child in order, throws on the first absent one, and builds the instance
 * around a LinearLayout root.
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

public final class ActivityOperationHistoryBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button completeButton;

  @NonNull
  public final EditText diseaseInput;

  @NonNull
  public final ImageButton addOtherDiseaseButton;

  @NonNull
  public final RelativeLayout inputDiseaseLayout;

  @NonNull
  public final RecyclerView operationList;

  /**
   * A nested binding made from the view under ViewIds.appBar.
   */
  @NonNull
  public final TitleHeadBackBinding titleHead;

  /**
   * The constructor takes the title binding second, ahead of the views, which differs from the
   * field order. bind's final call must keep this parameter order.
   */
  private ActivityOperationHistoryBinding(@NonNull LinearLayout rootView,
      @NonNull TitleHeadBackBinding titleHead, @NonNull Button completeButton,
      @NonNull EditText diseaseInput, @NonNull ImageButton addOtherDiseaseButton,
      @NonNull RelativeLayout inputDiseaseLayout, @NonNull RecyclerView operationList) {
    this.rootView = rootView;
    this.completeButton = completeButton;
    this.diseaseInput = diseaseInput;
    this.addOtherDiseaseButton = addOtherDiseaseButton;
    this.inputDiseaseLayout = inputDiseaseLayout;
    this.operationList = operationList;
    this.titleHead = titleHead;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOperationHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOperationHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's root rather than the parent; the optional
    // addView below does the attaching.
    View root = inflater.inflate(LayoutIds.activity_operation_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOperationHistoryBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // A failed lookup breaks here with id holding its ID; only the full sequence of lookups
    // reaches the return.
    missingId: {
      id = ViewIds.appBar;
      View titleHead = ViewBindings.findChildViewById(rootView, id);
      if (titleHead == null) {
        break missingId;
      }
      // Built immediately after its view is found; a later miss discards it.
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

      id = ViewIds.rvOperation;
      RecyclerView operationList = ViewBindings.findChildViewById(rootView, id);
      if (operationList == null) {
        break missingId;
      }

      // The cast fails with ClassCastException if the root is not a LinearLayout.
      return new ActivityOperationHistoryBinding((LinearLayout) rootView, binding_titleHead,
          completeButton, diseaseInput, addOtherDiseaseButton, inputDiseaseLayout,
          operationList);
    }
    // Looks up the resource name of the missing ID for the message; an unknown ID throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
