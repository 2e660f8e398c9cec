/*
 * Binds the fragment_payment layout, whose root is a LinearLayout, to typed fields for its coupon,
 * discount, amount and payment controls and for two included sub-layouts. inflate builds the tree
 * and delegates to bind. bind looks up each child by ID in a fixed order, wraps the roots of the
 * two included layouts in their own binding classes through their bind methods, and passes
 * everything to the private constructor. The payment field holds the root itself rather than a
 * child, so payment and getRoot return the same object.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

/**
 * Implementing ViewBinding lets code that only knows the interface still get the root view through
 * getRoot.
 */
public final class FragmentPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayoutCompat couponBlock;

  @NonNull
  public final LinearLayoutCompat discountInfo;

  @NonNull
  public final TextView discountValue;

  /**
   * A nested binding: widgets inside the included layout are reached through this object's own
   * fields, not directly from this class.
   */
  @NonNull
  public final WidgetDriverAndTaxiInfoBinding driverAndTaxiInfo;

  @NonNull
  public final TextView haveCouponCode;

  @NonNull
  public final AppCompatButton pay;

  @NonNull
  public final ProgressBar payLoading;

  @NonNull
  public final TextView payOnMeter;

  /**
   * The same object as rootView, since bind takes it from the root instead of looking it up.
   */
  @NonNull
  public final LinearLayout payment;

  @NonNull
  public final AppCompatEditText paymentAmount;

  @NonNull
  public final LinearLayout paymentAmountBlock;

  /**
   * A nested binding for the second included layout; its widgets are reached through its fields.
   */
  @NonNull
  public final FragmentVcardBinding paymentInclude;

  @NonNull
  public final AppCompatButton pickPaymentMethod;

  @NonNull
  public final TextView topUpButton;

  /**
   * Private, so bind is the only way to get an instance, and the two nested bindings always wrap
   * views from this same tree.
   */
  private FragmentPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayoutCompat couponBlock, @NonNull LinearLayoutCompat discountInfo,
      @NonNull TextView discountValue, @NonNull WidgetDriverAndTaxiInfoBinding driverAndTaxiInfo,
      @NonNull TextView haveCouponCode, @NonNull AppCompatButton pay,
      @NonNull ProgressBar payLoading, @NonNull TextView payOnMeter, @NonNull LinearLayout payment,
      @NonNull AppCompatEditText paymentAmount, @NonNull LinearLayout paymentAmountBlock,
      @NonNull FragmentVcardBinding paymentInclude, @NonNull AppCompatButton pickPaymentMethod,
      @NonNull TextView topUpButton) {
    this.rootView = rootView;
    this.couponBlock = couponBlock;
    this.discountInfo = discountInfo;
    this.discountValue = discountValue;
    this.driverAndTaxiInfo = driverAndTaxiInfo;
    this.haveCouponCode = haveCouponCode;
    this.pay = pay;
    this.payLoading = payLoading;
    this.payOnMeter = payOnMeter;
    this.payment = payment;
    this.paymentAmount = paymentAmount;
    this.paymentAmountBlock = paymentAmountBlock;
    this.paymentInclude = paymentInclude;
    this.pickPaymentMethod = pickPaymentMethod;
    this.topUpButton = topUpButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that suit the parent
    // while leaving it detached until the check below.
    View root = inflater.inflate(R.layout.fragment_payment, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out to the throw below, with id naming the view that was missing.
    // Checks run in the listed order, so when several views are absent, only the first one checked
    // is reported.
    missingId: {
      id = R.id.coupon_block;
      LinearLayoutCompat couponBlock = ViewBindings.findChildViewById(rootView, id);
      if (couponBlock == null) {
        break missingId;
      }

      id = R.id.discount_info;
      LinearLayoutCompat discountInfo = ViewBindings.findChildViewById(rootView, id);
      if (discountInfo == null) {
        break missingId;
      }

      id = R.id.discount_value;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.driver_and_taxi_info;
      // Found as a plain View because the class of the included root is set by that other layout;
      // the nested bind call below works out its contents.
      View driverAndTaxiInfo = ViewBindings.findChildViewById(rootView, id);
      if (driverAndTaxiInfo == null) {
        break missingId;
      }
      // The nested bind does its own lookups and throws its own missing-view exception, naming the
      // inner ID. That exception passes straight through here without going through missingId. It
      // runs before have_coupon_code is checked, so a broken include is reported even when later
      // outer views are also missing.
      WidgetDriverAndTaxiInfoBinding binding_driverAndTaxiInfo = WidgetDriverAndTaxiInfoBinding.bind(driverAndTaxiInfo);

      id = R.id.have_coupon_code;
      TextView haveCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (haveCouponCode == null) {
        break missingId;
      }

      id = R.id.pay;
      AppCompatButton pay = ViewBindings.findChildViewById(rootView, id);
      if (pay == null) {
        break missingId;
      }

      id = R.id.pay_loading;
      ProgressBar payLoading = ViewBindings.findChildViewById(rootView, id);
      if (payLoading == null) {
        break missingId;
      }

      id = R.id.pay_on_meter;
      TextView payOnMeter = ViewBindings.findChildViewById(rootView, id);
      if (payOnMeter == null) {
        break missingId;
      }

      // No lookup is done for this ID, because the root itself carries it; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout payment = (LinearLayout) rootView;

      id = R.id.payment_amount;
      AppCompatEditText paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.payment_amount_block;
      LinearLayout paymentAmountBlock = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountBlock == null) {
        break missingId;
      }

      id = R.id.payment_include;
      View paymentInclude = ViewBindings.findChildViewById(rootView, id);
      if (paymentInclude == null) {
        break missingId;
      }
      // As with the first include, a missing view inside this layout raises that binding's own
      // exception from this call.
      FragmentVcardBinding binding_paymentInclude = FragmentVcardBinding.bind(paymentInclude);

      id = R.id.pick_payment_method;
      AppCompatButton pickPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (pickPaymentMethod == null) {
        break missingId;
      }

      id = R.id.top_up_button;
      TextView topUpButton = ViewBindings.findChildViewById(rootView, id);
      if (topUpButton == null) {
        break missingId;
      }

      // Reached only after every lookup and both nested binds have succeeded.
      return new FragmentPaymentBinding((LinearLayout) rootView, couponBlock, discountInfo,
          discountValue, binding_driverAndTaxiInfo, haveCouponCode, pay, payLoading, payOnMeter,
          payment, paymentAmount, paymentAmountBlock, binding_paymentInclude, pickPaymentMethod,
          topUpButton);
    }
    // Runs only after a break, so id names the first lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
