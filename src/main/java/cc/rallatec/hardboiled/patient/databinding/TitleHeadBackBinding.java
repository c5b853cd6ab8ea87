/*
 * Binds a title bar layout: a LinearLayout root containing a RelativeLayout, one ImageView and
 * three TextViews. inflate creates the tree from LayoutIds.title_head_back and hands it to bind.
 * bind resolves the five children in a fixed order and throws on the first missing one. Callers
 * read the public final fields, which are all non-null once bind returns.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class TitleHeadBackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout rlContent;

  /**
   * Holds an ImageView despite the tv prefix; the lookup below is typed to match.
   */
  @NonNull
  public final ImageView tvBack;

  @NonNull
  public final TextView tvRecord;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvZhiwei;

  private TitleHeadBackBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout rlContent,
      @NonNull ImageView tvBack, @NonNull TextView tvRecord, @NonNull TextView tvTitle,
      @NonNull TextView tvZhiwei) {
    this.rootView = rootView;
    this.rlContent = rlContent;
    this.tvBack = tvBack;
    this.tvRecord = tvRecord;
    this.tvTitle = tvTitle;
    this.tvZhiwei = tvZhiwei;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleHeadBackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleHeadBackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps parent only for layout params; attaching happens in
    // addView below, so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(LayoutIds.title_head_back, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleHeadBackBinding bind(@NonNull View rootView) {
    // Leaves the block with id set to the first required view that is missing.
    int id;
    missingId: {
      // rl_content is checked first. If the layout lacks it, the exception names rl_content even
      // when later ids are also missing.
      id = ViewIds.rl_content;
      RelativeLayout rlContent = ViewBindings.findChildViewById(rootView, id);
      if (rlContent == null) {
        break missingId;
      }

      id = ViewIds.tv_back;
      // findChildViewById returns the view typed as the target variable, so a view with this id
      // that is not an ImageView fails with ClassCastException here, not a missing-view error.
      ImageView tvBack = ViewBindings.findChildViewById(rootView, id);
      if (tvBack == null) {
        break missingId;
      }

      id = ViewIds.tv_record;
      TextView tvRecord = ViewBindings.findChildViewById(rootView, id);
      if (tvRecord == null) {
        break missingId;
      }

      id = ViewIds.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // tv_zhiwei is the last lookup, so it is reported only when the four earlier ids all
      // resolve.
      id = ViewIds.tv_zhiwei;
      TextView tvZhiwei = ViewBindings.findChildViewById(rootView, id);
      if (tvZhiwei == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new TitleHeadBackBinding((LinearLayout) rootView, rlContent, tvBack, tvRecord, tvTitle,
          tvZhiwei);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
