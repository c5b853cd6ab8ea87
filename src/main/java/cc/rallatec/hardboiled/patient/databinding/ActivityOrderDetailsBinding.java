/*
 * Holds every required view of the order details layout in final fields, so callers reach each one
 * without repeated lookups. inflate inflates the layout resource and passes its root to bind, or a
 * caller can use bind directly on a tree inflated elsewhere. bind looks up each id beneath the
 * root in a fixed order and builds the header binding from the appBar view. It then either returns
 * a fully populated instance or throws a NullPointerException naming the first id it could not
 * find. The private constructor sets every field once, and none changes afterwards.
 */
package cc.rallatec.hardboiled.patient.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import cc.rallatec.hardboiled.patient.LayoutIds;
import cc.rallatec.hardboiled.patient.ViewIds;

public final class ActivityOrderDetailsBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * Holds the binding that TitleHeadBackBinding.bind returns for the view with id appBar, not that
   * view itself.
   */
  public final TitleHeadBackBinding appBar;

  public final View divAbove;

  public final View divGray;

  public final View divHead;

  public final View divLinePingjia;

  public final ImageView ivHead;

  /**
   * Each of the five star buttons is looked up by its own id; nothing here groups or links them,
   * so any relation between them is up to the layout or the caller.
   */
  public final RadioButton ivStarFive;

  public final RadioButton ivStarFour;

  public final RadioButton ivStarOne;

  public final RadioButton ivStarThree;

  public final RadioButton ivStarTwo;

  public final LinearLayout llContent;

  public final LinearLayout llMoney;

  public final LinearLayout llNum;

  public final LinearLayout llPingjia;

  public final LinearLayout llTime;

  public final LinearLayout llType;

  public final View orderInfoBg;

  /**
   * A ConstraintLayout Group applies its visibility and elevation to the views it references, so
   * one call on this field can show or hide several views at once.
   */
  public final Group pingjiaGroup;

  public final TextView tvCopy;

  public final TextView tvGoChat;

  public final TextView tvLevel;

  public final TextView tvMessage;

  public final TextView tvName;

  public final TextView tvOrderMoney;

  public final TextView tvOrderNum;

  public final TextView tvOrderTime;

  public final TextView tvOrderType;

  public final TextView tvPhone;

  public final TextView tvPingjia;

  public final TextView tvPlaceName;

  public final TextView tvStatus;

  public final TextView tvTime;

  /**
   * Only bind calls this, with views already checked to be non-null. Many parameters share a type,
   * so a swapped argument at that call would still compile and store the wrong view in a field.
   */
  private ActivityOrderDetailsBinding(ConstraintLayout rootView,
      TitleHeadBackBinding appBar, View divAbove, View divGray,
      View divHead, View divLinePingjia, ImageView ivHead,
      RadioButton ivStarFive, RadioButton ivStarFour,
      RadioButton ivStarOne, RadioButton ivStarThree,
      RadioButton ivStarTwo, LinearLayout llContent,
      LinearLayout llMoney, LinearLayout llNum, LinearLayout llPingjia,
      LinearLayout llTime, LinearLayout llType, View orderInfoBg,
      Group pingjiaGroup, TextView tvCopy, TextView tvGoChat,
      TextView tvLevel, TextView tvMessage, TextView tvName,
      TextView tvOrderMoney, TextView tvOrderNum, TextView tvOrderTime,
      TextView tvOrderType, TextView tvPhone, TextView tvPingjia,
      TextView tvPlaceName, TextView tvStatus, TextView tvTime) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.divAbove = divAbove;
    this.divGray = divGray;
    this.divHead = divHead;
    this.divLinePingjia = divLinePingjia;
    this.ivHead = ivHead;
    this.ivStarFive = ivStarFive;
    this.ivStarFour = ivStarFour;
    this.ivStarOne = ivStarOne;
    this.ivStarThree = ivStarThree;
    this.ivStarTwo = ivStarTwo;
    this.llContent = llContent;
    this.llMoney = llMoney;
    this.llNum = llNum;
    this.llPingjia = llPingjia;
    this.llTime = llTime;
    this.llType = llType;
    this.orderInfoBg = orderInfoBg;
    this.pingjiaGroup = pingjiaGroup;
    this.tvCopy = tvCopy;
    this.tvGoChat = tvGoChat;
    this.tvLevel = tvLevel;
    this.tvMessage = tvMessage;
    this.tvName = tvName;
    this.tvOrderMoney = tvOrderMoney;
    this.tvOrderNum = tvOrderNum;
    this.tvOrderTime = tvOrderTime;
    this.tvOrderType = tvOrderType;
    this.tvPhone = tvPhone;
    this.tvPingjia = tvPingjia;
    this.tvPlaceName = tvPlaceName;
    this.tvStatus = tvStatus;
    this.tvTime = tvTime;
  }

  /**
   * Narrows the ViewBinding return type to ConstraintLayout, so callers need no cast.
   */
  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is attached
    // nowhere; the caller must place it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOrderDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand below. The returned root is
    // therefore the layout's own root rather than parent, while parent, when given, still supplies
    // its layout params.
    View root = inflater.inflate(LayoutIds.activity_order_details, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Requires a tree that contains every id checked below and has a ConstraintLayout root;
   * otherwise it throws rather than returning a partial binding.
   */
  public static ActivityOrderDetailsBinding bind(View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // A missing appBar skips the whole if body without a break, leaving id as ViewIds.appBar, so
      // the message still names it.
      id = ViewIds.appBar;
      View appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar != null) {
        // The nested header binding is built before any other lookup, so an exception from
        // TitleHeadBackBinding.bind would come before any missing-view error.
        TitleHeadBackBinding binding_appBar = TitleHeadBackBinding.bind(appBar);
        // Each step sets id just before its lookup, so at any break id holds the id just found
        // missing. If both div_gray and tv_time are absent, the sequence stops at div_gray and the
        // message names div_gray.
        id = ViewIds.div_above;
        View divAbove = ViewBindings.findChildViewById(rootView, id);
        if (divAbove == null) {
          break missingId;
        }

        id = ViewIds.div_gray;
        View divGray = ViewBindings.findChildViewById(rootView, id);
        if (divGray == null) {
          break missingId;
        }

        id = ViewIds.div_head;
        View divHead = ViewBindings.findChildViewById(rootView, id);
        if (divHead == null) {
          break missingId;
        }

        id = ViewIds.div_line_pingjia;
        View divLinePingjia = ViewBindings.findChildViewById(rootView, id);
        if (divLinePingjia == null) {
          break missingId;
        }

        id = ViewIds.iv_head;
        // findChildViewById is generic, so the cast happens at this assignment; a view of another
        // type under this id fails with ClassCastException here, not with the missing-view
        // message.
        ImageView ivHead = ViewBindings.findChildViewById(rootView, id);
        if (ivHead == null) {
          break missingId;
        }

        id = ViewIds.iv_star_five;
        RadioButton ivStarFive = ViewBindings.findChildViewById(rootView, id);
        if (ivStarFive == null) {
          break missingId;
        }

        id = ViewIds.iv_star_four;
        RadioButton ivStarFour = ViewBindings.findChildViewById(rootView, id);
        if (ivStarFour == null) {
          break missingId;
        }

        id = ViewIds.iv_star_one;
        RadioButton ivStarOne = ViewBindings.findChildViewById(rootView, id);
        if (ivStarOne == null) {
          break missingId;
        }

        id = ViewIds.iv_star_three;
        RadioButton ivStarThree = ViewBindings.findChildViewById(rootView, id);
        if (ivStarThree == null) {
          break missingId;
        }

        id = ViewIds.iv_star_two;
        RadioButton ivStarTwo = ViewBindings.findChildViewById(rootView, id);
        if (ivStarTwo == null) {
          break missingId;
        }

        id = ViewIds.ll_content;
        LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
        if (llContent == null) {
          break missingId;
        }

        id = ViewIds.ll_money;
        LinearLayout llMoney = ViewBindings.findChildViewById(rootView, id);
        if (llMoney == null) {
          break missingId;
        }

        id = ViewIds.ll_num;
        LinearLayout llNum = ViewBindings.findChildViewById(rootView, id);
        if (llNum == null) {
          break missingId;
        }

        id = ViewIds.ll_pingjia;
        LinearLayout llPingjia = ViewBindings.findChildViewById(rootView, id);
        if (llPingjia == null) {
          break missingId;
        }

        id = ViewIds.ll_time;
        LinearLayout llTime = ViewBindings.findChildViewById(rootView, id);
        if (llTime == null) {
          break missingId;
        }

        id = ViewIds.ll_type;
        LinearLayout llType = ViewBindings.findChildViewById(rootView, id);
        if (llType == null) {
          break missingId;
        }

        id = ViewIds.order_info_bg;
        View orderInfoBg = ViewBindings.findChildViewById(rootView, id);
        if (orderInfoBg == null) {
          break missingId;
        }

        id = ViewIds.pingjia_group;
        Group pingjiaGroup = ViewBindings.findChildViewById(rootView, id);
        if (pingjiaGroup == null) {
          break missingId;
        }

        id = ViewIds.tv_copy;
        TextView tvCopy = ViewBindings.findChildViewById(rootView, id);
        if (tvCopy == null) {
          break missingId;
        }

        id = ViewIds.tv_go_chat;
        TextView tvGoChat = ViewBindings.findChildViewById(rootView, id);
        if (tvGoChat == null) {
          break missingId;
        }

        id = ViewIds.tv_level;
        TextView tvLevel = ViewBindings.findChildViewById(rootView, id);
        if (tvLevel == null) {
          break missingId;
        }

        id = ViewIds.tv_message;
        TextView tvMessage = ViewBindings.findChildViewById(rootView, id);
        if (tvMessage == null) {
          break missingId;
        }

        id = ViewIds.tv_name;
        TextView tvName = ViewBindings.findChildViewById(rootView, id);
        if (tvName == null) {
          break missingId;
        }

        id = ViewIds.tv_order_money;
        TextView tvOrderMoney = ViewBindings.findChildViewById(rootView, id);
        if (tvOrderMoney == null) {
          break missingId;
        }

        id = ViewIds.tv_order_num;
        TextView tvOrderNum = ViewBindings.findChildViewById(rootView, id);
        if (tvOrderNum == null) {
          break missingId;
        }

        id = ViewIds.tv_order_time;
        TextView tvOrderTime = ViewBindings.findChildViewById(rootView, id);
        if (tvOrderTime == null) {
          break missingId;
        }

        id = ViewIds.tv_order_type;
        TextView tvOrderType = ViewBindings.findChildViewById(rootView, id);
        if (tvOrderType == null) {
          break missingId;
        }

        id = ViewIds.tv_phone;
        TextView tvPhone = ViewBindings.findChildViewById(rootView, id);
        if (tvPhone == null) {
          break missingId;
        }

        id = ViewIds.tv_pingjia;
        TextView tvPingjia = ViewBindings.findChildViewById(rootView, id);
        if (tvPingjia == null) {
          break missingId;
        }

        id = ViewIds.tv_place_name;
        TextView tvPlaceName = ViewBindings.findChildViewById(rootView, id);
        if (tvPlaceName == null) {
          break missingId;
        }

        id = ViewIds.tv_status;
        TextView tvStatus = ViewBindings.findChildViewById(rootView, id);
        if (tvStatus == null) {
          break missingId;
        }

        id = ViewIds.tv_time;
        TextView tvTime = ViewBindings.findChildViewById(rootView, id);
        if (tvTime == null) {
          break missingId;
        }

        // Reached only when every lookup succeeded. The cast of the root comes after all the
        // checks, so a wrong root type shows up only for a tree that is otherwise complete.
        return new ActivityOrderDetailsBinding((ConstraintLayout) rootView, binding_appBar,
            divAbove, divGray, divHead, divLinePingjia, ivHead, ivStarFive, ivStarFour, ivStarOne,
            ivStarThree, ivStarTwo, llContent, llMoney, llNum, llPingjia, llTime, llType,
            orderInfoBg, pingjiaGroup, tvCopy, tvGoChat, tvLevel, tvMessage, tvName, tvOrderMoney,
            tvOrderNum, tvOrderTime, tvOrderType, tvPhone, tvPingjia, tvPlaceName, tvStatus,
            tvTime);
      }
    }
    // getResourceName turns the numeric id into its package:type/entry name for the message, and
    // throws Resources.NotFoundException for an id the resources do not know.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers therefore get either a complete binding or an exception, never a binding with null
    // fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
