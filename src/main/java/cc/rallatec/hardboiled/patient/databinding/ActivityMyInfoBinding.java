/*
 * Binds the account info layout: a title bar bound through TitleHeadBackBinding, one ImageView,
 * three LinearLayouts and three TextViews. inflate creates the tree and hands it to bind. bind
 * looks up each child in turn, throws on the first missing one, and otherwise returns an instance
 * rooted at a LinearLayout.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.ViewIds;
import cc.rallatec.hardboiled.patient.LayoutIds;

public final class ActivityMyInfoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView accountText;

  @NonNull
  public final LinearLayout accountLayout;

  @NonNull
  public final LinearLayout headLayout;

  @NonNull
  public final ImageView headImage;

  /**
   * Built from the view found under ViewIds.appBar and stored as a binding, not as a raw view.
   */
  @NonNull
  public final TitleHeadBackBinding titleHead;

  @NonNull
  public final LinearLayout nickNameLayout;

  @NonNull
  public final TextView exitText;

  @NonNull
  public final TextView nickText;

  /**
   * Parameters run ImageView, then three LinearLayouts, then three TextViews, unlike the field
   * order. Swapping two same-typed arguments in bind compiles but swaps the bound views.
   */
  private ActivityMyInfoBinding(@NonNull LinearLayout rootView,
      @NonNull TitleHeadBackBinding titleHead, @NonNull ImageView headImage,
      @NonNull LinearLayout accountLayout, @NonNull LinearLayout headLayout,
      @NonNull LinearLayout nickNameLayout, @NonNull TextView accountText,
      @NonNull TextView exitText, @NonNull TextView nickText) {
    this.rootView = rootView;
    this.accountText = accountText;
    this.accountLayout = accountLayout;
    this.headLayout = headLayout;
    this.headImage = headImage;
    this.titleHead = titleHead;
    this.nickNameLayout = nickNameLayout;
    this.exitText = exitText;
    this.nickText = nickText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false keeps the returned view the layout root that bind casts; attaching is done
    // separately by addView below.
    View root = inflater.inflate(LayoutIds.activity_my_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMyInfoBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one is reported by its ID.
    int id;
    // On any miss, control jumps past this block with id naming the view that was not found;
    // success returns from inside it.
    missingId: {
      id = ViewIds.appBar;
      View titleHead = ViewBindings.findChildViewById(rootView, id);
      if (titleHead == null) {
        break missingId;
      }
      // The title binding is made before the remaining six lookups run.
      TitleHeadBackBinding binding_titleHead = TitleHeadBackBinding.bind(titleHead);

      id = ViewIds.iv_head;
      ImageView headImage = ViewBindings.findChildViewById(rootView, id);
      if (headImage == null) {
        break missingId;
      }

      id = ViewIds.ll_account;
      LinearLayout accountLayout = ViewBindings.findChildViewById(rootView, id);
      if (accountLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_head_layout;
      LinearLayout headLayout = ViewBindings.findChildViewById(rootView, id);
      if (headLayout == null) {
        break missingId;
      }

      id = ViewIds.ll_nick_name;
      LinearLayout nickNameLayout = ViewBindings.findChildViewById(rootView, id);
      if (nickNameLayout == null) {
        break missingId;
      }

      id = ViewIds.tv_account;
      TextView accountText = ViewBindings.findChildViewById(rootView, id);
      if (accountText == null) {
        break missingId;
      }

      id = ViewIds.tv_exit;
      TextView exitText = ViewBindings.findChildViewById(rootView, id);
      if (exitText == null) {
        break missingId;
      }

      id = ViewIds.tv_nick;
      TextView nickText = ViewBindings.findChildViewById(rootView, id);
      if (nickText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new ActivityMyInfoBinding((LinearLayout) rootView, binding_titleHead, headImage,
          accountLayout, headLayout, nickNameLayout, accountText, exitText, nickText);
    }
    // Resolves the failed ID to its resource name; an ID these resources lack raises
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
