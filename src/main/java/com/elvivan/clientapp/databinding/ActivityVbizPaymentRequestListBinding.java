/*
 * Binds the payment-request list screen's layout: a month Spinner, a RecyclerView of payment
 * history, a swipe-to-refresh container and one plain TextView. Each inflate overload creates the
 * view tree and passes its root to bind, which resolves the four children in a fixed order and
 * builds the binding only when every one is present. When one is missing, bind throws an exception
 * naming the first absent id, so layout changes surface as soon as the binding is created.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ActivityVbizPaymentRequestListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Its id is monthSpinner in camel case, unlike the snake_case ids of the other views, and bind
   * must look it up by exactly that name.
   */
  @NonNull
  public final Spinner monthSpinner;

  @NonNull
  public final RecyclerView paymentHistory;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * The field name follows the layout id textView7, and the binding requires that id to exist even
   * though nothing else here uses the view.
   */
  @NonNull
  public final TextView textView7;

  /**
   * Private, so instances exist only through bind, with all four views found and fixed for the
   * binding's lifetime.
   */
  private ActivityVbizPaymentRequestListBinding(@NonNull ConstraintLayout rootView,
      @NonNull Spinner monthSpinner, @NonNull RecyclerView paymentHistory,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textView7) {
    this.rootView = rootView;
    this.monthSpinner = monthSpinner;
    this.paymentHistory = paymentHistory;
    this.swipeContainer = swipeContainer;
    this.textView7 = textView7;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVbizPaymentRequestListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVbizPaymentRequestListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters only; attaching happens below, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_vbiz_payment_request_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVbizPaymentRequestListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // Order matters for the error: if both monthSpinner and textView7 were missing, id would
      // still be R.id.monthSpinner at the break, so that is the name reported.
      id = R.id.monthSpinner;
      Spinner monthSpinner = ViewBindings.findChildViewById(rootView, id);
      if (monthSpinner == null) {
        break missingId;
      }

      id = R.id.payment_history;
      RecyclerView paymentHistory = ViewBindings.findChildViewById(rootView, id);
      if (paymentHistory == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.textView7;
      TextView textView7 = ViewBindings.findChildViewById(rootView, id);
      if (textView7 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; a layout with another root type throws
      // ClassCastException here.
      return new ActivityVbizPaymentRequestListBinding((ConstraintLayout) rootView, monthSpinner,
          paymentHistory, swipeContainer, textView7);
    }
    // The thrown message joins the fixed prefix with the full resource name, for example one
    // ending in id/payment_history.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
