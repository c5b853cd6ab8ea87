/*
 * Binds the consultation input layout: a text box, a picture grid with an add control, a doctor
 * head image and name, tvZhiwei, a file row, and back, next, count, tips and title texts. inflate
 * creates LayoutIds.activity_consultation and hands its root to bind. bind resolves each child by
 * id in a fixed order and only then calls the private constructor, so every public field is
 * non-null once an instance exists. This layout has no separate header binding; tvBack and tvTitle
 * are plain children found directly.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.widge.MyGridView;

/**
 * 收集信息页面
 */
public final class ActivityConsultationBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the inflated root to LinearLayout, so another root type throws
   * a ClassCastException.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final ConstraintLayout clAdd;

  @NonNull
  public final EditText etConsultion;

  @NonNull
  public final MyGridView gvAddpic;

  @NonNull
  public final ImageView ivAdd;

  @NonNull
  public final ImageView ivDoctorHead;

  @NonNull
  public final RelativeLayout rlMyFile;

  @NonNull
  public final TextView tvAdd;

  @NonNull
  public final TextView tvBack;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvDoctorName;

  @NonNull
  public final TextView tvMyfile;

  @NonNull
  public final TextView tvNext;

  @NonNull
  public final TextView tvTips;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZhiwei;

  /**
   * Private, so an instance exists only after bind found every view.
   */
  private ActivityConsultationBinding(@NonNull LinearLayout root,
      @NonNull ConstraintLayout clAdd, @NonNull EditText etConsultion,
      @NonNull MyGridView gvAddpic, @NonNull ImageView ivAdd, @NonNull ImageView ivDoctorHead,
      @NonNull RelativeLayout rlMyFile, @NonNull TextView tvAdd, @NonNull TextView tvBack,
      @NonNull TextView tvCount, @NonNull TextView tvDoctorName, @NonNull TextView tvMyfile,
      @NonNull TextView tvNext, @NonNull TextView tvTips, @NonNull TextView tvTitle,
      @NonNull TextView tvZhiwei) {
    this.root = root;
    this.clAdd = clAdd;
    this.etConsultion = etConsultion;
    this.gvAddpic = gvAddpic;
    this.ivAdd = ivAdd;
    this.ivDoctorHead = ivDoctorHead;
    this.rlMyFile = rlMyFile;
    this.tvAdd = tvAdd;
    this.tvBack = tvBack;
    this.tvCount = tvCount;
    this.tvDoctorName = tvDoctorName;
    this.tvMyfile = tvMyfile;
    this.tvNext = tvNext;
    this.tvTips = tvTips;
    this.tvTitle = tvTitle;
    this.tvZhiwei = tvZhiwei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityConsultationBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConsultationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned view the layout's root instead of the parent; attaching happens by
    // hand below.
    View root = inflater.inflate(LayoutIds.activity_consultation, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws a NullPointerException; the add happens
      // before bind, so a failed bind leaves the view attached.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConsultationBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A break jumps past the return to the exception, with id still set to the failed lookup. For
    // example, if tv_count is missing, the message names ViewIds.tv_count, and tvDoctorName
    // through tvZhiwei are never searched for.
    missingId: {
      // The first lookup is cl_add; there is no appBar header lookup in this binding.
      id = ViewIds.cl_add;
      ConstraintLayout clAdd = ViewBindings.findChildViewById(rootView, id);
      if (clAdd == null) {
        break missingId;
      }

      id = ViewIds.et_consultion;
      EditText etConsultion = ViewBindings.findChildViewById(rootView, id);
      if (etConsultion == null) {
        break missingId;
      }

      id = ViewIds.gv_addpic;
      // The generic result is cast to MyGridView on assignment, so a different widget class under
      // gv_addpic throws a ClassCastException.
      MyGridView gvAddpic = ViewBindings.findChildViewById(rootView, id);
      if (gvAddpic == null) {
        break missingId;
      }

      id = ViewIds.iv_add;
      ImageView ivAdd = ViewBindings.findChildViewById(rootView, id);
      if (ivAdd == null) {
        break missingId;
      }

      id = ViewIds.iv_doctor_head;
      ImageView ivDoctorHead = ViewBindings.findChildViewById(rootView, id);
      if (ivDoctorHead == null) {
        break missingId;
      }

      // The id rl_myFile maps to the field rlMyFile, while tv_myfile below maps to tvMyfile; keep
      // each id exactly as the layout spells it.
      id = ViewIds.rl_myFile;
      RelativeLayout rlMyFile = ViewBindings.findChildViewById(rootView, id);
      if (rlMyFile == null) {
        break missingId;
      }

      id = ViewIds.tv_add;
      TextView tvAdd = ViewBindings.findChildViewById(rootView, id);
      if (tvAdd == null) {
        break missingId;
      }

      id = ViewIds.tv_back;
      TextView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = ViewIds.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }

      id = ViewIds.tv_doctor_name;
      TextView tvDoctorName = ViewBindings.findChildViewById(rootView, id);
      if (tvDoctorName == null) {
        break missingId;
      }

      id = ViewIds.tv_myfile;
      TextView tvMyfile = ViewBindings.findChildViewById(rootView, id);
      if (tvMyfile == null) {
        break missingId;
      }

      id = ViewIds.tv_next;
      TextView tvNext = ViewBindings.findChildViewById(rootView, id);
      if (tvNext == null) {
        break missingId;
      }

      id = ViewIds.tv_tips;
      TextView tvTips = ViewBindings.findChildViewById(rootView, id);
      if (tvTips == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = ViewIds.tv_zhiwei;
      TextView tvZhiwei = ViewBindings.findChildViewById(rootView, id);
      if (tvZhiwei == null) {
        break missingId;
      }

      // Reached only when every lookup above returned non-null.
      return new ActivityConsultationBinding((LinearLayout) rootView, clAdd, etConsultion,
          gvAddpic, ivAdd, ivDoctorHead, rlMyFile, tvAdd, tvBack, tvCount, tvDoctorName, tvMyfile,
          tvNext, tvTips, tvTitle, tvZhiwei);
    }
    // getResourceName gives the full package:type/entry name for the message; only the first
    // missing view is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
