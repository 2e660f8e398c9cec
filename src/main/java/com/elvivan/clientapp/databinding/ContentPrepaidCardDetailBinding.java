/*
 * Gathers the views of the content_prepaid_card_detail layout into one object whose root is a
 * SwipeRefreshLayout. inflate creates the layout and passes its root to bind, which resolves
 * eighteen children by id in field order and throws before construction at the first one absent.
 * The swipeContainer field is not looked up: it is the root itself, so getRoot() and
 * swipeContainer return the same object.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ContentPrepaidCardDetailBinding implements ViewBinding {
  /**
   * Same object as swipeContainer; both are set from the one rootView passed to bind.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final ConstraintLayout cardDetails;

  @NonNull
  public final TextView cardName;

  @NonNull
  public final TextView cardNameLabel;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final TextView cardNoLabel;

  @NonNull
  public final TextView cardUnavailable;

  @NonNull
  public final LinearLayout changePassword;

  /**
   * disablePin and enablePin are separate required ids, so the layout must contain both for bind
   * to succeed; nothing here decides which one shows.
   */
  @NonNull
  public final LinearLayout disablePin;

  @NonNull
  public final TextView dueDate;

  @NonNull
  public final TextView dueDateLabel;

  @NonNull
  public final LinearLayout enablePin;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final LinearLayout paymentHistory;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView statusLabel;

  /**
   * Not a child lookup but the root cast to SwipeRefreshLayout, so no missing-id error can ever
   * name it.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final LinearLayout topUp;

  /**
   * Receives the root twice, as rootView and as swipeContainer, with the remaining eighteen views
   * in lookup order.
   */
  private ContentPrepaidCardDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull TextView balance, @NonNull TextView balanceLabel,
      @NonNull ConstraintLayout cardDetails, @NonNull TextView cardName,
      @NonNull TextView cardNameLabel, @NonNull TextView cardNo, @NonNull TextView cardNoLabel,
      @NonNull TextView cardUnavailable, @NonNull LinearLayout changePassword,
      @NonNull LinearLayout disablePin, @NonNull TextView dueDate, @NonNull TextView dueDateLabel,
      @NonNull LinearLayout enablePin, @NonNull TextView infoText,
      @NonNull LinearLayout paymentHistory, @NonNull TextView status,
      @NonNull TextView statusLabel, @NonNull SwipeRefreshLayout swipeContainer,
      @NonNull LinearLayout topUp) {
    this.rootView = rootView;
    this.balance = balance;
    this.balanceLabel = balanceLabel;
    this.cardDetails = cardDetails;
    this.cardName = cardName;
    this.cardNameLabel = cardNameLabel;
    this.cardNo = cardNo;
    this.cardNoLabel = cardNoLabel;
    this.cardUnavailable = cardUnavailable;
    this.changePassword = changePassword;
    this.disablePin = disablePin;
    this.dueDate = dueDate;
    this.dueDateLabel = dueDateLabel;
    this.enablePin = enablePin;
    this.infoText = infoText;
    this.paymentHistory = paymentHistory;
    this.status = status;
    this.statusLabel = statusLabel;
    this.swipeContainer = swipeContainer;
    this.topUp = topUp;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentPrepaidCardDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the root is not attached and receives no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentPrepaidCardDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false so the inflater returns this layout's root rather than parent;
    // that root is what bind inspects.
    View root = inflater.inflate(R.layout.content_prepaid_card_detail, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentPrepaidCardDetailBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // id keeps the last id tried; if card_no and due_date are both missing, card_no is reported
    // because its lookup comes first.
    missingId: {
      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_label;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.card_details;
      ConstraintLayout cardDetails = ViewBindings.findChildViewById(rootView, id);
      if (cardDetails == null) {
        break missingId;
      }

      id = R.id.card_name;
      TextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.card_name_label;
      TextView cardNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNameLabel == null) {
        break missingId;
      }

      id = R.id.card_no;
      TextView cardNo = ViewBindings.findChildViewById(rootView, id);
      if (cardNo == null) {
        break missingId;
      }

      id = R.id.card_no_label;
      TextView cardNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardNoLabel == null) {
        break missingId;
      }

      id = R.id.card_unavailable;
      TextView cardUnavailable = ViewBindings.findChildViewById(rootView, id);
      if (cardUnavailable == null) {
        break missingId;
      }

      id = R.id.change_password;
      LinearLayout changePassword = ViewBindings.findChildViewById(rootView, id);
      if (changePassword == null) {
        break missingId;
      }

      id = R.id.disable_pin;
      LinearLayout disablePin = ViewBindings.findChildViewById(rootView, id);
      if (disablePin == null) {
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

      id = R.id.enable_pin;
      LinearLayout enablePin = ViewBindings.findChildViewById(rootView, id);
      if (enablePin == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.payment_history;
      LinearLayout paymentHistory = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistory == null) {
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

      // This cast sits between the status_label and topUp lookups, so a root of the wrong type
      // whose first seventeen children are present throws ClassCastException here, before topUp is
      // checked; a root lacking one of those seventeen instead reports the missing id.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      // Unlike the other ids this one is camel-cased, so the field and id names match directly.
      id = R.id.topUp;
      LinearLayout topUp = ViewBindings.findChildViewById(rootView, id);
      if (topUp == null) {
        break missingId;
      }

      // The repeated cast cannot fail here because the same cast already succeeded above.
      return new ContentPrepaidCardDetailBinding((SwipeRefreshLayout) rootView, balance, balanceLabel,
          cardDetails, cardName, cardNameLabel, cardNo, cardNoLabel, cardUnavailable, changePassword,
          disablePin, dueDate, dueDateLabel, enablePin, infoText, paymentHistory, status, statusLabel,
          swipeContainer, topUp);
    }
    // Reached only by a break; getResourceName converts the id into its package:type/entry name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here means no partly bound instance is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
