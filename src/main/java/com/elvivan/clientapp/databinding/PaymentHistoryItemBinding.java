/*
 * Gives typed access to the six TextViews of a payment history row (date, weekday, payee, fare,
 * amount and taxi number) under a root LinearLayout. Either inflate overload inflates the row
 * layout and passes it to bind. bind can also be called on a row that is already inflated. bind
 * checks the children in declaration order and reports only the first absent id.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class PaymentHistoryItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView fare;

  @NonNull
  public final TextView payee;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final TextView taxiNo;

  @NonNull
  public final TextView weekDay;

  private PaymentHistoryItemBinding(@NonNull LinearLayout rootView, @NonNull TextView date,
      @NonNull TextView fare, @NonNull TextView payee, @NonNull TextView paymentAmount,
      @NonNull TextView taxiNo, @NonNull TextView weekDay) {
    this.rootView = rootView;
    this.date = date;
    this.fare = fare;
    this.payee = payee;
    this.paymentAmount = paymentAmount;
    this.taxiNo = taxiNo;
    this.weekDay = weekDay;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params; the row is added separately, so attaching happens
    // after inflation.
    View root = inflater.inflate(R.layout.payment_history_item, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent may not be null, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentHistoryItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Every lookup must succeed; a null result jumps past the return with id left at the failing
    // view's id.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.fare;
      TextView fare = ViewBindings.findChildViewById(rootView, id);
      if (fare == null) {
        break missingId;
      }

      id = R.id.payee;
      TextView payee = ViewBindings.findChildViewById(rootView, id);
      if (payee == null) {
        break missingId;
      }

      // Resource ids use underscores, as in payment_amount, while the field is the camelCase
      // paymentAmount.
      id = R.id.payment_amount;
      TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.taxi_no;
      TextView taxiNo = ViewBindings.findChildViewById(rootView, id);
      if (taxiNo == null) {
        break missingId;
      }

      id = R.id.week_day;
      TextView weekDay = ViewBindings.findChildViewById(rootView, id);
      if (weekDay == null) {
        break missingId;
      }

      // The root must be a LinearLayout; binding any other root view fails with
      // ClassCastException.
      return new PaymentHistoryItemBinding((LinearLayout) rootView, date, fare, payee,
          paymentAmount, taxiNo, weekDay);
    }
    // getResourceName turns the failing int id into its full package:type/name form, so the
    // message names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
