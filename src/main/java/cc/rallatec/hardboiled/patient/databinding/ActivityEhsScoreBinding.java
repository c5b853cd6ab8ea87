/*
 * Binds the score layout: a header, a button, a LoadingPointView, a score LinearLayout, an
 * EHSScoreView and three text views, plus the root. bind finds each view by id in turn and builds
 * the instance only when all are present. One field is not looked up at all: contentLayout is the
 * root view itself. A missing id ends in an exception that names it.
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

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.widge.EHSScoreView;
import cc.rallatec.hardboiled.patient.widge.LoadingPointView;

public final class ActivityEhsScoreBinding implements ViewBinding {
  /**
   * Same object as contentLayout, because bind passes the root view for both.
   */
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TitleHeadBackBinding titleHead;

  @NonNull
  public final Button assessButton;

  @NonNull
  public final LoadingPointView loadingPointView;

  @NonNull
  public final LinearLayout scoreLayout;

  /**
   * Refers to the root rather than a child; bind sets it from rootView, not from an id lookup.
   */
  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final EHSScoreView scoreView;

  @NonNull
  public final TextView assessTime;

  @NonNull
  public final TextView score;

  @NonNull
  public final TextView scoreHint;

  /**
   * Private, so instances come only from bind. The first and sixth parameters receive the same
   * RelativeLayout.
   */
  private ActivityEhsScoreBinding(@NonNull RelativeLayout root,
      @NonNull TitleHeadBackBinding titleHead, @NonNull Button assessButton,
      @NonNull LoadingPointView loadingPointView, @NonNull LinearLayout scoreLayout,
      @NonNull RelativeLayout contentLayout, @NonNull EHSScoreView scoreView,
      @NonNull TextView assessTime, @NonNull TextView score, @NonNull TextView scoreHint) {
    this.root = root;
    this.titleHead = titleHead;
    this.assessButton = assessButton;
    this.loadingPointView = loadingPointView;
    this.scoreLayout = scoreLayout;
    this.contentLayout = contentLayout;
    this.scoreView = scoreView;
    this.assessTime = assessTime;
    this.score = score;
    this.scoreHint = scoreHint;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityEhsScoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEhsScoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and lets addView attach on request; a non-null parent is required when
    // attachToParent is true.
    View root = inflater.inflate(LayoutIds.activity_ehs_score, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEhsScoreBinding bind(@NonNull View rootView) {
    // id always holds the view being looked up, so a missing one can be reported by name.
    int id;
    // A null from any lookup breaks to the error path after this block, with id still holding that
    // lookup's id.
    missingId: {
      id = ViewIds.appBar;
      View titleHead = ViewBindings.findChildViewById(rootView, id);
      if (titleHead == null) {
        break missingId;
      }
      TitleHeadBackBinding binding_titleHead = TitleHeadBackBinding.bind(titleHead);

      id = ViewIds.btn_assess;
      Button assessButton = ViewBindings.findChildViewById(rootView, id);
      if (assessButton == null) {
        break missingId;
      }

      id = ViewIds.id_loading_point_view;
      // The lookup result is cast to LoadingPointView on assignment, so a view of another type
      // under this id throws ClassCastException, not the missing-id exception.
      LoadingPointView loadingPointView = ViewBindings.findChildViewById(rootView, id);
      if (loadingPointView == null) {
        break missingId;
      }

      id = ViewIds.ly_ehs;
      LinearLayout scoreLayout = ViewBindings.findChildViewById(rootView, id);
      if (scoreLayout == null) {
        break missingId;
      }

      // No lookup and no id change here. If the root is not a RelativeLayout, this cast throws
      // before score_view and the three text views are checked at all.
      RelativeLayout contentLayout = (RelativeLayout) rootView;

      id = ViewIds.score_view;
      // Cast to EHSScoreView on assignment, so a view of a different class under score_view throws
      // ClassCastException before the null check.
      EHSScoreView scoreView = ViewBindings.findChildViewById(rootView, id);
      if (scoreView == null) {
        break missingId;
      }

      id = ViewIds.tv_assess_time;
      TextView assessTime = ViewBindings.findChildViewById(rootView, id);
      if (assessTime == null) {
        break missingId;
      }

      id = ViewIds.tv_score;
      TextView score = ViewBindings.findChildViewById(rootView, id);
      if (score == null) {
        break missingId;
      }

      id = ViewIds.tv_score_hint;
      TextView scoreHint = ViewBindings.findChildViewById(rootView, id);
      if (scoreHint == null) {
        break missingId;
      }

      // Repeats the cast already made for contentLayout, so both fields hold the same reference.
      return new ActivityEhsScoreBinding((RelativeLayout) rootView, binding_titleHead, assessButton,
          loadingPointView, scoreLayout, contentLayout, scoreView, assessTime, score, scoreHint);
    }
    // Reached only after a break, so the name reported is the first id in the lookup order whose
    // view was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
