/*
 * Binds the card detail screen's layout, keeping twenty-two child views: value text fields with
 * their labels, a divider, a refresh container and three LinearLayout sections. inflate only
 * creates the view tree and passes its root to bind. bind looks up every child in the same order
 * as the constructor's parameters and builds the binding only when each one is found. The first
 * child it can't find stops the search, and its resource name goes into the thrown exception, so a
 * layout that drops or renames an id fails as soon as it is bound, not later when a field is used.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ActivityVbizCardDetailBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView active;

  @NonNull
  public final TextView available;

  @NonNull
  public final TextView balanceLabel;

  /**
   * Typed as plain View, so bind accepts any view type under this id, unlike the TextView and
   * LinearLayout fields.
   */
  @NonNull
  public final View cardInfoDivider;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final TextView locked;

  @NonNull
  public final TextView ownerFullName;

  @NonNull
  public final TextView quota;

  @NonNull
  public final TextView quotaLabel;

  @NonNull
  public final TextView registerPhone;

  @NonNull
  public final TextView remain;

  /**
   * A LinearLayout, not a TextView, so bind needs the layout to give this id to a LinearLayout.
   */
  @NonNull
  public final LinearLayout revokeOwner;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView usage;

  @NonNull
  public final TextView usageLabel;

  @NonNull
  public final TextView validFrom;

  @NonNull
  public final TextView validFromLabel;

  @NonNull
  public final TextView validTo;

  @NonNull
  public final TextView validToLabel;

  /**
   * In this layout the id vbiz_borrowing_card_list belongs to a LinearLayout, while the
   * borrowing-card list binding expects a RecyclerView under the same id; each binding resolves it
   * in its own layout only.
   */
  @NonNull
  public final LinearLayout vbizBorrowingCardList;

  @NonNull
  public final LinearLayout vbizPaymentRequestList;

  /**
   * Private, so bind is the only path to an instance; the arguments follow the same order as
   * bind's lookups and must stay aligned with the fields when views are added or removed.
   */
  private ActivityVbizCardDetailBinding(@NonNull FrameLayout rootView, @NonNull TextView active,
      @NonNull TextView available, @NonNull TextView balanceLabel, @NonNull View cardInfoDivider,
      @NonNull TextView cardLabel, @NonNull TextView cardNo, @NonNull TextView locked,
      @NonNull TextView ownerFullName, @NonNull TextView quota, @NonNull TextView quotaLabel,
      @NonNull TextView registerPhone, @NonNull TextView remain,
      @NonNull LinearLayout revokeOwner, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull TextView usage, @NonNull TextView usageLabel, @NonNull TextView validFrom,
      @NonNull TextView validFromLabel, @NonNull TextView validTo, @NonNull TextView validToLabel,
      @NonNull LinearLayout vbizBorrowingCardList,
      @NonNull LinearLayout vbizPaymentRequestList) {
    this.rootView = rootView;
    this.active = active;
    this.available = available;
    this.balanceLabel = balanceLabel;
    this.cardInfoDivider = cardInfoDivider;
    this.cardLabel = cardLabel;
    this.cardNo = cardNo;
    this.locked = locked;
    this.ownerFullName = ownerFullName;
    this.quota = quota;
    this.quotaLabel = quotaLabel;
    this.registerPhone = registerPhone;
    this.remain = remain;
    this.revokeOwner = revokeOwner;
    this.swipeContainer = swipeContainer;
    this.usage = usage;
    this.usageLabel = usageLabel;
    this.validFrom = validFrom;
    this.validFromLabel = validFromLabel;
    this.validTo = validTo;
    this.validToLabel = validToLabel;
    this.vbizBorrowingCardList = vbizBorrowingCardList;
    this.vbizPaymentRequestList = vbizPaymentRequestList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVbizCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVbizCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the parent only for layout parameters; attachToParent true with a null parent
    // makes addView throw NullPointerException.
    View root = inflater.inflate(R.layout.activity_vbiz_card_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVbizCardDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in a fixed order and each overwrites id before it is tried. So if locked were
      // missing, the six earlier views would already be found, id would hold R.id.locked at the
      // break, and the message would name locked even if later views were also absent.
      id = R.id.active;
      TextView active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.available;
      TextView available = ViewBindings.findChildViewById(rootView, id);
      if (available == null) {
        break missingId;
      }

      id = R.id.balance_label;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.card_info_divider;
      View cardInfoDivider = ViewBindings.findChildViewById(rootView, id);
      if (cardInfoDivider == null) {
        break missingId;
      }

      id = R.id.card_label;
      TextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.card_no;
      TextView cardNo = ViewBindings.findChildViewById(rootView, id);
      if (cardNo == null) {
        break missingId;
      }

      id = R.id.locked;
      TextView locked = ViewBindings.findChildViewById(rootView, id);
      if (locked == null) {
        break missingId;
      }

      id = R.id.owner_full_name;
      TextView ownerFullName = ViewBindings.findChildViewById(rootView, id);
      if (ownerFullName == null) {
        break missingId;
      }

      id = R.id.quota;
      TextView quota = ViewBindings.findChildViewById(rootView, id);
      if (quota == null) {
        break missingId;
      }

      id = R.id.quota_label;
      TextView quotaLabel = ViewBindings.findChildViewById(rootView, id);
      if (quotaLabel == null) {
        break missingId;
      }

      id = R.id.register_phone;
      TextView registerPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerPhone == null) {
        break missingId;
      }

      id = R.id.remain;
      TextView remain = ViewBindings.findChildViewById(rootView, id);
      if (remain == null) {
        break missingId;
      }

      id = R.id.revokeOwner;
      // Like every lookup here, the result is assigned without a type check, so a view of a
      // different class under this id fails with ClassCastException, not with the missing-view
      // exception.
      LinearLayout revokeOwner = ViewBindings.findChildViewById(rootView, id);
      if (revokeOwner == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.usage;
      TextView usage = ViewBindings.findChildViewById(rootView, id);
      if (usage == null) {
        break missingId;
      }

      id = R.id.usage_label;
      TextView usageLabel = ViewBindings.findChildViewById(rootView, id);
      if (usageLabel == null) {
        break missingId;
      }

      id = R.id.valid_from;
      TextView validFrom = ViewBindings.findChildViewById(rootView, id);
      if (validFrom == null) {
        break missingId;
      }

      id = R.id.valid_from_label;
      TextView validFromLabel = ViewBindings.findChildViewById(rootView, id);
      if (validFromLabel == null) {
        break missingId;
      }

      id = R.id.valid_to;
      TextView validTo = ViewBindings.findChildViewById(rootView, id);
      if (validTo == null) {
        break missingId;
      }

      id = R.id.valid_to_label;
      TextView validToLabel = ViewBindings.findChildViewById(rootView, id);
      if (validToLabel == null) {
        break missingId;
      }

      id = R.id.vbiz_borrowing_card_list;
      LinearLayout vbizBorrowingCardList = ViewBindings.findChildViewById(rootView, id);
      if (vbizBorrowingCardList == null) {
        break missingId;
      }

      id = R.id.vbiz_payment_request_list;
      LinearLayout vbizPaymentRequestList = ViewBindings.findChildViewById(rootView, id);
      if (vbizPaymentRequestList == null) {
        break missingId;
      }

      // This is reached only after all twenty-two lookups succeed; the root must be a FrameLayout
      // or the cast throws.
      return new ActivityVbizCardDetailBinding((FrameLayout) rootView, active, available,
          balanceLabel, cardInfoDivider, cardLabel, cardNo, locked, ownerFullName, quota,
          quotaLabel, registerPhone, remain, revokeOwner, swipeContainer, usage, usageLabel,
          validFrom, validFromLabel, validTo, validToLabel, vbizBorrowingCardList,
          vbizPaymentRequestList);
    }
    // Control reaches here only through a break, so id holds the failed lookup's id and
    // getResourceName turns it into a readable package:id/name string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
