/*
 * Builds typed references to the views of the activity_health_records layout, whose root is a
 * RelativeLayout. The inflate overloads inflate that layout and pass its root to bind, which
 * resolves nineteen required ids in order before calling the private constructor. The first of
 * those ids is the included title header: it is wrapped in its own TitleHeadBackBinding, so this
 * class holds a nested binding rather than a bare view. The remaining ids yield fifteen
 * HealthRecordView fields plus a loading indicator, a scroll container and a tips text. A missing
 * id ends bind with a NullPointerException naming it.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.widge.HealthRecordView;
import cc.rallatec.hardboiled.patient.widge.LoadingPointView;

public final class ActivityHealthRecordsBinding implements ViewBinding {
  /**
   * Root returned by getRoot; every other field refers to a view inside this tree or, for
   * titleHeadBack, to a binding over one.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * A binding object, not a view; its own fields give access to the header's child views.
   */
  @NonNull
  public final TitleHeadBackBinding titleHeadBack;

  @NonNull
  public final HealthRecordView ageView;

  @NonNull
  public final HealthRecordView birthView;

  @NonNull
  public final HealthRecordView diseaseView;

  @NonNull
  public final HealthRecordView drinkView;

  @NonNull
  public final HealthRecordView erectionView;

  @NonNull
  public final HealthRecordView heightView;

  @NonNull
  public final HealthRecordView marriageView;

  @NonNull
  public final HealthRecordView medicineView;

  @NonNull
  public final HealthRecordView morningErectionView;

  @NonNull
  public final HealthRecordView nameView;

  @NonNull
  public final HealthRecordView operationView;

  @NonNull
  public final HealthRecordView sexView;

  @NonNull
  public final HealthRecordView sickTimeView;

  @NonNull
  public final HealthRecordView smokeView;

  @NonNull
  public final HealthRecordView weightView;

  @NonNull
  public final LoadingPointView loadingPointView;

  @NonNull
  public final ScrollView infoScrollView;

  @NonNull
  public final TextView topTipsText;

  private ActivityHealthRecordsBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleHeadBackBinding titleHeadBack, @NonNull HealthRecordView ageView,
      @NonNull HealthRecordView birthView, @NonNull HealthRecordView diseaseView,
      @NonNull HealthRecordView drinkView, @NonNull HealthRecordView erectionView,
      @NonNull HealthRecordView heightView, @NonNull HealthRecordView marriageView,
      @NonNull HealthRecordView medicineView, @NonNull HealthRecordView morningErectionView,
      @NonNull HealthRecordView nameView, @NonNull HealthRecordView operationView,
      @NonNull HealthRecordView sexView, @NonNull HealthRecordView sickTimeView,
      @NonNull HealthRecordView smokeView, @NonNull HealthRecordView weightView,
      @NonNull LoadingPointView loadingPointView, @NonNull ScrollView infoScrollView,
      @NonNull TextView topTipsText) {
    // Reached only from bind once all nineteen lookups have succeeded, so no field is null after
    // construction.
    this.rootView = rootView;
    this.titleHeadBack = titleHeadBack;
    this.ageView = ageView;
    this.birthView = birthView;
    this.diseaseView = diseaseView;
    this.drinkView = drinkView;
    this.erectionView = erectionView;
    this.heightView = heightView;
    this.marriageView = marriageView;
    this.medicineView = medicineView;
    this.morningErectionView = morningErectionView;
    this.nameView = nameView;
    this.operationView = operationView;
    this.sexView = sexView;
    this.sickTimeView = sickTimeView;
    this.smokeView = smokeView;
    this.weightView = weightView;
    this.loadingPointView = loadingPointView;
    this.infoScrollView = infoScrollView;
    this.topTipsText = topTipsText;
  }

  /**
   * Returns the RelativeLayout root typed as such, so callers can use it without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHealthRecordsBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so no layout params are built for it from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHealthRecordsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater returns the layout's root instead of parent; that root is
    // what bind searches and casts.
    View root = inflater.inflate(LayoutIds.activity_health_records, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHealthRecordsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The header is looked up first, so if it is missing no other lookup runs and the error
      // names appBar.
      id = ViewIds.appBar;
      View titleHeadBack = ViewBindings.findChildViewById(rootView, id);
      if (titleHeadBack == null) {
        break missingId;
      }
      // The nested binding is built before the remaining lookups; an exception thrown by
      // TitleHeadBackBinding.bind leaves this method directly instead of going through the
      // missingId path.
      TitleHeadBackBinding binding_titleHeadBack = TitleHeadBackBinding.bind(titleHeadBack);

      id = ViewIds.hr_age;
      // findChildViewById is generic, so the cast to HealthRecordView happens at this assignment;
      // a view of another type under this id fails with a ClassCastException, not with the
      // missing-view error.
      HealthRecordView ageView = ViewBindings.findChildViewById(rootView, id);
      if (ageView == null) {
        break missingId;
      }

      id = ViewIds.hr_birth;
      HealthRecordView birthView = ViewBindings.findChildViewById(rootView, id);
      if (birthView == null) {
        break missingId;
      }

      id = ViewIds.hr_disease;
      HealthRecordView diseaseView = ViewBindings.findChildViewById(rootView, id);
      if (diseaseView == null) {
        break missingId;
      }

      id = ViewIds.hr_drink;
      HealthRecordView drinkView = ViewBindings.findChildViewById(rootView, id);
      if (drinkView == null) {
        break missingId;
      }

      id = ViewIds.hr_erection;
      HealthRecordView erectionView = ViewBindings.findChildViewById(rootView, id);
      if (erectionView == null) {
        break missingId;
      }

      id = ViewIds.hr_height;
      HealthRecordView heightView = ViewBindings.findChildViewById(rootView, id);
      if (heightView == null) {
        break missingId;
      }

      id = ViewIds.hr_marriage;
      HealthRecordView marriageView = ViewBindings.findChildViewById(rootView, id);
      if (marriageView == null) {
        break missingId;
      }

      id = ViewIds.hr_medicine;
      HealthRecordView medicineView = ViewBindings.findChildViewById(rootView, id);
      if (medicineView == null) {
        break missingId;
      }

      id = ViewIds.hr_morning_erection;
      HealthRecordView morningErectionView = ViewBindings.findChildViewById(rootView, id);
      if (morningErectionView == null) {
        break missingId;
      }

      id = ViewIds.hr_name;
      HealthRecordView nameView = ViewBindings.findChildViewById(rootView, id);
      if (nameView == null) {
        break missingId;
      }

      id = ViewIds.hr_operation;
      HealthRecordView operationView = ViewBindings.findChildViewById(rootView, id);
      if (operationView == null) {
        break missingId;
      }

      id = ViewIds.hr_sex;
      HealthRecordView sexView = ViewBindings.findChildViewById(rootView, id);
      if (sexView == null) {
        break missingId;
      }

      id = ViewIds.hr_sick_time;
      HealthRecordView sickTimeView = ViewBindings.findChildViewById(rootView, id);
      if (sickTimeView == null) {
        break missingId;
      }

      id = ViewIds.hr_smoke;
      HealthRecordView smokeView = ViewBindings.findChildViewById(rootView, id);
      if (smokeView == null) {
        break missingId;
      }

      id = ViewIds.hr_weight;
      HealthRecordView weightView = ViewBindings.findChildViewById(rootView, id);
      if (weightView == null) {
        break missingId;
      }

      // After the fifteen HealthRecordView lookups come the loading indicator, the scroll
      // container and the tips text; each can still end the block if absent.
      id = ViewIds.id_loading_point_view;
      LoadingPointView loadingPointView = ViewBindings.findChildViewById(rootView, id);
      if (loadingPointView == null) {
        break missingId;
      }

      id = ViewIds.ly_info;
      ScrollView infoScrollView = ViewBindings.findChildViewById(rootView, id);
      if (infoScrollView == null) {
        break missingId;
      }

      id = ViewIds.tv_top_tips;
      TextView topTipsText = ViewBindings.findChildViewById(rootView, id);
      if (topTipsText == null) {
        break missingId;
      }

      // Requires the view passed to bind to be a RelativeLayout; any other type fails here with a
      // ClassCastException after all lookups pass.
      return new ActivityHealthRecordsBinding((RelativeLayout) rootView, binding_titleHeadBack,
          ageView, birthView, diseaseView, drinkView, erectionView, heightView, marriageView,
          medicineView, morningErectionView, nameView, operationView, sexView, sickTimeView,
          smokeView, weightView, loadingPointView, infoScrollView, topTipsText);
    }
    // id holds whichever lookup broke out. For example, if hr_sex is absent, the twelve earlier
    // lookups succeed, id equals ViewIds.hr_sex, and the message ends with a resource name ending
    // in id/hr_sex.
    String missingId = rootView.getResources().getResourceName(id);
    // The exception replaces a null result, so bind either returns a fully populated binding or
    // throws.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
