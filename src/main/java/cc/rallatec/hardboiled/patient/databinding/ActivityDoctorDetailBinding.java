/*
 * Binds the doctor detail layout: the shared header, the doctor head image and text fields, a
 * LoadingPointView, the lyConsolutionType and lyPinjia rows, a RecyclerView, a ScrollView, and
 * several count, price and action texts. inflate builds LayoutIds.activity_doctor_detail and
 * passes its root to bind. bind looks up every child by id in a fixed order and calls the private
 * constructor only when all are found. Otherwise it throws a NullPointerException naming the first
 * missing id, so callers never receive an instance with a null field.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.widge.LoadingPointView;

/**
 * Unlike the LinearLayout-rooted bindings beside it, this one expects a ConstraintLayout root, and
 * getRoot returns that type.
 */
public final class ActivityDoctorDetailBinding implements ViewBinding {
  /**
   * bind casts rootView to ConstraintLayout, so a layout whose root has another type fails there
   * with a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final TitleHeadBackBinding titleHead;

  @NonNull
  public final ImageView doctorHeadImage;

  @NonNull
  public final TextView doctorIntroduce;

  @NonNull
  public final TextView doctorName;

  @NonNull
  public final TextView doctorScore;

  @NonNull
  public final TextView doctorWorkplace;

  @NonNull
  public final TextView doctorZhiwei;

  @NonNull
  public final LoadingPointView loadingPointView;

  @NonNull
  public final LinearLayout lyConsolutionType;

  @NonNull
  public final LinearLayout lyPinjia;

  @NonNull
  public final TextView pinjiaCount;

  @NonNull
  public final RecyclerView rvDoctor;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView tvAll;

  @NonNull
  public final TextView tvConsultation;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvFollowed;

  @NonNull
  public final TextView tvMorePackagePrice;

  @NonNull
  public final TextView tvOnePackagePrice;

  /**
   * Private, so only bind creates instances, and only after each argument has been found; no
   * checks are repeated here.
   */
  private ActivityDoctorDetailBinding(@NonNull ConstraintLayout root,
      @NonNull TitleHeadBackBinding titleHead, @NonNull ImageView doctorHeadImage,
      @NonNull TextView doctorIntroduce, @NonNull TextView doctorName,
      @NonNull TextView doctorScore, @NonNull TextView doctorWorkplace,
      @NonNull TextView doctorZhiwei, @NonNull LoadingPointView loadingPointView,
      @NonNull LinearLayout lyConsolutionType, @NonNull LinearLayout lyPinjia,
      @NonNull TextView pinjiaCount, @NonNull RecyclerView rvDoctor, @NonNull ScrollView svContent,
      @NonNull TextView tvAll, @NonNull TextView tvConsultation, @NonNull TextView tvCount,
      @NonNull TextView tvFollowed, @NonNull TextView tvMorePackagePrice,
      @NonNull TextView tvOnePackagePrice) {
    this.root = root;
    this.titleHead = titleHead;
    this.doctorHeadImage = doctorHeadImage;
    this.doctorIntroduce = doctorIntroduce;
    this.doctorName = doctorName;
    this.doctorScore = doctorScore;
    this.doctorWorkplace = doctorWorkplace;
    this.doctorZhiwei = doctorZhiwei;
    this.loadingPointView = loadingPointView;
    this.lyConsolutionType = lyConsolutionType;
    this.lyPinjia = lyPinjia;
    this.pinjiaCount = pinjiaCount;
    this.rvDoctor = rvDoctor;
    this.svContent = svContent;
    this.tvAll = tvAll;
    this.tvConsultation = tvConsultation;
    this.tvCount = tvCount;
    this.tvFollowed = tvFollowed;
    this.tvMorePackagePrice = tvMorePackagePrice;
    this.tvOnePackagePrice = tvOnePackagePrice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityDoctorDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attachment, so the root receives no container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDoctorDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's own root, which bind expects; with true the
    // inflater would return the parent. parent is used only for layout params.
    View root = inflater.inflate(LayoutIds.activity_doctor_detail, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws a NullPointerException; the view
      // is attached before bind, so it stays attached even when bind fails.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDoctorDetailBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // Each lookup first stores its id, so a break reports the one that failed. For example, if
    // doctor_socre is missing, the message names ViewIds.doctor_socre, and doctorWorkplace through
    // tvOnePackagePrice are never looked up.
    missingId: {
      id = ViewIds.appBar;
      // The header is found under ViewIds.appBar, not under a name matching titleHead; a layout
      // rename must change this id.
      View titleHead = ViewBindings.findChildViewById(rootView, id);
      if (titleHead == null) {
        break missingId;
      }
      // The header gets its own binding, so its inner views are resolved by
      // TitleHeadBackBinding.bind and not here.
      TitleHeadBackBinding titleHeadBinding = TitleHeadBackBinding.bind(titleHead);

      id = ViewIds.doctor_head_image;
      ImageView doctorHeadImage = ViewBindings.findChildViewById(rootView, id);
      if (doctorHeadImage == null) {
        break missingId;
      }

      id = ViewIds.doctor_introduce;
      TextView doctorIntroduce = ViewBindings.findChildViewById(rootView, id);
      if (doctorIntroduce == null) {
        break missingId;
      }

      id = ViewIds.doctor_name;
      TextView doctorName = ViewBindings.findChildViewById(rootView, id);
      if (doctorName == null) {
        break missingId;
      }

      // The id is spelled doctor_socre while the field is doctorScore; keep the id as declared in
      // the layout.
      id = ViewIds.doctor_socre;
      TextView doctorScore = ViewBindings.findChildViewById(rootView, id);
      if (doctorScore == null) {
        break missingId;
      }

      id = ViewIds.doctor_workplace;
      TextView doctorWorkplace = ViewBindings.findChildViewById(rootView, id);
      if (doctorWorkplace == null) {
        break missingId;
      }

      id = ViewIds.doctor_zhiwei;
      TextView doctorZhiwei = ViewBindings.findChildViewById(rootView, id);
      if (doctorZhiwei == null) {
        break missingId;
      }

      // The id id_loading_point_view feeds loadingPointView. The generic result is cast to
      // LoadingPointView on assignment, so another class under this id throws a
      // ClassCastException.
      id = ViewIds.id_loading_point_view;
      LoadingPointView loadingPointView = ViewBindings.findChildViewById(rootView, id);
      if (loadingPointView == null) {
        break missingId;
      }

      // The id ly_consolution_type is kept as the layout spells it; the field is
      // lyConsolutionType.
      id = ViewIds.ly_consolution_type;
      LinearLayout lyConsolutionType = ViewBindings.findChildViewById(rootView, id);
      if (lyConsolutionType == null) {
        break missingId;
      }

      id = ViewIds.ly_pinjia;
      LinearLayout lyPinjia = ViewBindings.findChildViewById(rootView, id);
      if (lyPinjia == null) {
        break missingId;
      }

      id = ViewIds.pinjia_count;
      TextView pinjiaCount = ViewBindings.findChildViewById(rootView, id);
      if (pinjiaCount == null) {
        break missingId;
      }

      id = ViewIds.rvDoctor;
      RecyclerView rvDoctor = ViewBindings.findChildViewById(rootView, id);
      if (rvDoctor == null) {
        break missingId;
      }

      id = ViewIds.svContent;
      ScrollView svContent = ViewBindings.findChildViewById(rootView, id);
      if (svContent == null) {
        break missingId;
      }

      id = ViewIds.tvAll;
      TextView tvAll = ViewBindings.findChildViewById(rootView, id);
      if (tvAll == null) {
        break missingId;
      }

      id = ViewIds.tvConsultation;
      TextView tvConsultation = ViewBindings.findChildViewById(rootView, id);
      if (tvConsultation == null) {
        break missingId;
      }

      // ViewIds.tv_count is also used by the consultation binding. findChildViewById searches only
      // below this rootView, so the two layouts do not clash.
      id = ViewIds.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = ViewIds.tv_followed;
      TextView tvFollowed = ViewBindings.findChildViewById(rootView, id);
      if (tvFollowed == null) {
        break missingId;
      }

      id = ViewIds.tv_morePackagePrice;
      TextView tvMorePackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvMorePackagePrice == null) {
        break missingId;
      }

      id = ViewIds.tv_onePackagePrice;
      TextView tvOnePackagePrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOnePackagePrice == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new ActivityDoctorDetailBinding((ConstraintLayout) rootView, titleHeadBinding,
          doctorHeadImage, doctorIntroduce, doctorName, doctorScore, doctorWorkplace, doctorZhiwei,
          loadingPointView, lyConsolutionType, lyPinjia, pinjiaCount, rvDoctor, svContent, tvAll,
          tvConsultation, tvCount, tvFollowed, tvMorePackagePrice, tvOnePackagePrice);
    }
    // getResourceName turns the int id into its package:type/entry name for the message; only the
    // first missing view appears in it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
