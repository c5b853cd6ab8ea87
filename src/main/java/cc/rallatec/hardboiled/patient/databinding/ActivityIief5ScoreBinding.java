/*
 * Provides typed fields for the views of the activity_iief5_score layout, rooted in a
 * RelativeLayout. The inflate methods inflate the layout and hand its root to bind. bind wraps the
 * included header in a nested TitleHeadBackBinding and then finds seven more required ids in a
 * fixed order. Only when all eight are present does it build the instance; otherwise it throws a
 * NullPointerException naming the first id that was not found.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.widge.LoadingPointView;
import cc.rallatec.hardboiled.patient.widge.ScoreView;

public final class ActivityIief5ScoreBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Nested binding for the included header, created by TitleHeadBackBinding.bind from the view
   * with id appBar.
   */
  @NonNull
  public final TitleHeadBackBinding titleHeadBack;

  @NonNull
  public final Button assessButton;

  @NonNull
  public final LoadingPointView loadingPointView;

  @NonNull
  public final LinearLayout scoreLayout;

  @NonNull
  public final ScoreView scoreView;

  @NonNull
  public final TextView assessTimeText;

  @NonNull
  public final TextView scoreText;

  @NonNull
  public final TextView scoreHintText;

  private ActivityIief5ScoreBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleHeadBackBinding titleHeadBack, @NonNull Button assessButton,
      @NonNull LoadingPointView loadingPointView, @NonNull LinearLayout scoreLayout,
      @NonNull ScoreView scoreView, @NonNull TextView assessTimeText, @NonNull TextView scoreText,
      @NonNull TextView scoreHintText) {
    // Called only from bind after every argument has passed a null check, so each field is set
    // once and is non-null.
    this.rootView = rootView;
    this.titleHeadBack = titleHeadBack;
    this.assessButton = assessButton;
    this.loadingPointView = loadingPointView;
    this.scoreLayout = scoreLayout;
    this.scoreView = scoreView;
    this.assessTimeText = assessTimeText;
    this.scoreText = scoreText;
    this.scoreHintText = scoreHintText;
  }

  /**
   * Covariant override of ViewBinding.getRoot that gives callers the RelativeLayout type.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIief5ScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIief5ScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the returned view is the layout root that bind casts; parent, if
    // given, still supplies layout params for it.
    View root = inflater.inflate(LayoutIds.activity_iief5_score, parent, false);
    // parent must be non-null whenever attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIief5ScoreBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ViewIds.appBar;
      View titleHeadBack = ViewBindings.findChildViewById(rootView, id);
      if (titleHeadBack == null) {
        break missingId;
      }
      // Built before the other lookups; anything TitleHeadBackBinding.bind throws escapes this
      // method, bypassing the missingId message.
      TitleHeadBackBinding binding_titleHeadBack = TitleHeadBackBinding.bind(titleHeadBack);

      // The remaining lookups stop at the first null, so only the earliest missing id in this
      // order is reported.
      id = ViewIds.btn_assess;
      Button assessButton = ViewBindings.findChildViewById(rootView, id);
      if (assessButton == null) {
        break missingId;
      }

      id = ViewIds.id_loading_point_view;
      LoadingPointView loadingPointView = ViewBindings.findChildViewById(rootView, id);
      if (loadingPointView == null) {
        break missingId;
      }

      id = ViewIds.ly_score;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      id = ViewIds.score_view;
      ScoreView scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      id = ViewIds.tv_assess_time;
      TextView assessTimeText = ViewBindings.findChildViewById(rootView, id);
      if (assessTimeText == null) {
        break missingId;
      }

      id = ViewIds.tv_score;
      TextView scoreText = ViewBindings.findChildViewById(rootView, id);
      if (scoreText == null) {
        break missingId;
      }

      id = ViewIds.tv_score_hint;
      TextView scoreHintText = ViewBindings.findChildViewById(rootView, id);
      if (scoreHintText == null) {
        break missingId;
      }

      // The cast means bind accepts only a RelativeLayout root; any other type gives a
      // ClassCastException after the lookups.
      return new ActivityIief5ScoreBinding((RelativeLayout) rootView, binding_titleHeadBack,
          assessButton, loadingPointView, scoreLayout, scoreView, assessTimeText, scoreText,
          scoreHintText);
    }
    // For example, if score_view is absent, appBar, btn_assess, id_loading_point_view and ly_score
    // are found, id equals ViewIds.score_view, and the message ends with a name ending in
    // id/score_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
