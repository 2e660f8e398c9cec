/*
 * Holds typed references to the widgets of the activity_vcard_detail layout, so callers can use
 * them without repeated lookups. Either inflate overload builds the view tree and hands its root
 * to bind. bind finds each required child by ID and stops at the first one that is absent. The
 * root is a SwipeRefreshLayout that also serves as the swipeContainer field, so getRoot and
 * swipeContainer return the same object. All fields are final and set once in the private
 * constructor, so a binding always points at the tree it was built from.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ActivityVcardDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot. bind casts the view it receives to
   * SwipeRefreshLayout, so a layout whose top element is another type fails there with
   * ClassCastException.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView bizName;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final LinearLayout changePassword;

  /**
   * Typed as a plain View, so the layout may use any view class under this ID.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final TextView dueDateLabel;

  @NonNull
  public final TextView expense;

  @NonNull
  public final TextView expenseLabel;

  @NonNull
  public final LinearLayout lendingAndRetractingCard;

  @NonNull
  public final TextView mobile;

  @NonNull
  public final LinearLayout paymentHistory;

  @NonNull
  public final TextView quota;

  @NonNull
  public final TextView quotaLabel;

  @NonNull
  public final TextView remain;

  @NonNull
  public final LinearLayout returnCard;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusLabel;

  /**
   * Same instance as rootView: bind takes it by casting the root rather than searching for it by
   * ID.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final AppCompatImageView vcardPhoto;

  /**
   * Private so instances come only from bind, which has already checked every view for null. The
   * constructor stores references and performs no checks of its own.
   */
  private ActivityVcardDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView balanceLabel, @NonNull TextView bizName, @NonNull TextView cardName,
      @NonNull TextView cardNo, @NonNull LinearLayout changePassword, @NonNull View divider,
      @NonNull TextView dueDate, @NonNull TextView dueDateLabel, @NonNull TextView expense,
      @NonNull TextView expenseLabel, @NonNull LinearLayout lendingAndRetractingCard,
      @NonNull TextView mobile, @NonNull LinearLayout paymentHistory, @NonNull TextView quota,
      @NonNull TextView quotaLabel, @NonNull TextView remain, @NonNull LinearLayout returnCard,
      @NonNull TextView status, @NonNull TextView statusLabel,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull AppCompatImageView vcardPhoto) {
    this.rootView = rootView;
    this.balanceLabel = balanceLabel;
    this.bizName = bizName;
    this.cardName = cardName;
    this.cardNo = cardNo;
    this.changePassword = changePassword;
    this.divider = divider;
    this.dueDate = dueDate;
    this.dueDateLabel = dueDateLabel;
    this.expense = expense;
    this.expenseLabel = expenseLabel;
    this.lendingAndRetractingCard = lendingAndRetractingCard;
    this.mobile = mobile;
    this.paymentHistory = paymentHistory;
    this.quota = quota;
    this.quotaLabel = quotaLabel;
    this.remain = remain;
    this.returnCard = returnCard;
    this.status = status;
    this.statusLabel = statusLabel;
    this.swipeContainer = swipeContainer;
    this.vcardPhoto = vcardPhoto;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVcardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root gets no parent-derived layout params and stays detached until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVcardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when a parent is given, so LayoutInflater uses the parent only to
    // build the root's layout params. It then returns the layout's own top view rather than the
    // parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.activity_vcard_detail, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVcardDetailBinding bind(@NonNull View rootView) {
    // Assigned before each lookup, so after a break it holds the ID of the view that was not
    // found. Only the first missing view is reported.
    int id;
    // Any break skips the return at the end of this block and lands on the error path below. The
    // block can only be left by a break or by that return.
    missingId: {
      id = R.id.balance_label;
      // findChildViewById searches the subtrees of the root's children and yields null when
      // nothing has this ID. A view of an unexpected class fails with ClassCastException at this
      // assignment instead.
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.biz_name;
      TextView bizName = ViewBindings.findChildViewById(rootView, id);
      if (bizName == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_no;
      TextView cardNo = ViewBindings.findChildViewById(rootView, id);
      if (cardNo == null) {
        break missingId;
      }

      id = R.id.change_password;
      LinearLayout changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.due_date;
      TextView dueDate = ViewBindings.findChildViewById(rootView, id);
      if (dueDate == null) {
        break missingId;
      }

      id = R.id.due_date_label;
      TextView dueDateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dueDateLabel == null) {
        break missingId;
      }

      id = R.id.expense;
      TextView expense = ViewBindings.findChildViewById(rootView, id);
      if (expense == null) {
        break missingId;
      }

      id = R.id.expense_label;
      TextView expenseLabel = ViewBindings.findChildViewById(rootView, id);
      if (expenseLabel == null) {
        break missingId;
      }

      id = R.id.lending_and_retracting_card;
      LinearLayout lendingAndRetractingCard = ViewBindings.findChildViewById(rootView, id);
      if (lendingAndRetractingCard == null) {
        break missingId;
      }

      id = R.id.mobile;
      TextView mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.payment_history;
      LinearLayout paymentHistory = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistory == null) {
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

      id = R.id.remain;
      TextView remain = ViewBindings.findChildViewById(rootView, id);
      if (remain == null) {
        break missingId;
      }

      id = R.id.return_card;
      LinearLayout returnCard = ViewBindings.findChildViewById(rootView, id);
      if (returnCard == null) {
        break missingId;
      }

      id = R.id.status;
      TextView status = ViewBindings.findChildViewById(rootView, id);
      if (status == null) {
        break missingId;
      }

      id = R.id.status_label;
      TextView statusLabel = ViewBindings.findChildViewById(rootView, id);
      if (statusLabel == null) {
        break missingId;
      }

      // Taken from the root by cast, because findChildViewById looks only beneath the root's
      // children and would never return the root itself.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.vcard_photo;
      AppCompatImageView vcardPhoto = ViewBindings.findChildViewById(rootView, id);
      if (vcardPhoto == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as swipeContainer.
      return new ActivityVcardDetailBinding((SwipeRefreshLayout) rootView, balanceLabel, bizName,
          cardName, cardNo, changePassword, divider, dueDate, dueDateLabel, expense, expenseLabel,
          lendingAndRetractingCard, mobile, paymentHistory, quota, quotaLabel, remain,
          returnCard, status, statusLabel, swipeContainer, vcardPhoto);
    }
    // Reached only through a break. It turns the int ID into its full resource name: a missing
    // R.id.card_no, for example, gives a name ending in id/card_no.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking a required view fails here at bind time, instead of later when one of the
    // fields is used.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
