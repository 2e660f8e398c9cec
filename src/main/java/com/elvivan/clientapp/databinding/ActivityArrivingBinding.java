/*
 * Binds the view tree of layout activity_arriving, rooted in a CoordinatorLayout, to thirty-seven
 * typed final fields. One of these fields is itself a nested binding over the subtree with id
 * driver_and_taxi_info. inflate builds the tree from the layout resource and passes it to bind,
 * and bind can also be called on a tree the caller already holds. bind looks up every id in a
 * fixed order before constructing anything, so a returned binding has no null field. The first id
 * that cannot be found ends the call with a NullPointerException carrying that id's resource name.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

/**
 * Field names mirror the layout ids. Snake-case ids are camel-cased, so coupon_messagegroup
 * becomes couponMessagegroup and taxi_no_verification_message becomes taxiNoVerificationMessage.
 * Ids already written in camel case, such as callDriver, cancelBooking or tripStatus, keep their
 * spelling unchanged.
 */
public final class ActivityArrivingBinding implements ViewBinding {
  /**
   * Typed CoordinatorLayout because bind casts the root view to that class. It is exposed only
   * through getRoot.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatButton applyCoupon;

  @NonNull
  public final AppCompatButton callDriver;

  @NonNull
  public final AppCompatButton cancelBooking;

  @NonNull
  public final AppCompatButton cancelFixedFare;

  @NonNull
  public final LinearLayoutCompat couponBlock;

  @NonNull
  public final EditText couponCode;

  @NonNull
  public final FrameLayout couponFrame;

  @NonNull
  public final LinearLayout couponGroup;

  @NonNull
  public final LinearLayoutCompat couponMessagegroup;

  @NonNull
  public final TextView discountValue;

  /**
   * Unlike every other field, this holds not a View but the WidgetDriverAndTaxiInfoBinding built
   * over the view with id driver_and_taxi_info. The views inside that subtree are reached through
   * this object's own fields.
   */
  @NonNull
  public final WidgetDriverAndTaxiInfoBinding driverAndTaxiInfo;

  @NonNull
  public final TextView driverRating;

  @NonNull
  public final TextView dropOffAddress;

  @NonNull
  public final LinearLayout dropOffAddressGroup;

  @NonNull
  public final TextView estimatedFare;

  @NonNull
  public final TextView estimatedFareTitle;

  @NonNull
  public final LinearLayoutCompat estimatedGroup;

  @NonNull
  public final TextView estimatedTitle;

  @NonNull
  public final TextView fare;

  @NonNull
  public final LinearLayoutCompat fareGroup;

  @NonNull
  public final AppCompatButton giftCart;

  @NonNull
  public final TextView haveCouponCode;

  @NonNull
  public final LinearLayoutCompat paidInfo;

  @NonNull
  public final TextView paidValue;

  @NonNull
  public final AppCompatButton payWithVnspay;

  @NonNull
  public final AppCompatTextView paymentInfo;

  @NonNull
  public final TextView pickingAddress;

  @NonNull
  public final ImageView pickupIcon;

  @NonNull
  public final LinearLayout relativeLayoutAddressInfo;

  @NonNull
  public final NestedScrollView standardBottomSheet;

  @NonNull
  public final ImageButton taxiMarker;

  @NonNull
  public final TextView taxiNoVerificationMessage;

  @NonNull
  public final TextView tipAmount;

  @NonNull
  public final LinearLayout tipGroup;

  @NonNull
  public final TextView total;

  @NonNull
  public final LinearLayoutCompat totalGroup;

  @NonNull
  public final AppCompatTextView tripStatus;

  /**
   * Private, so instances come only from bind, after all thirty-seven references have been checked
   * non-null. That check is what keeps the NonNull annotations on the fields true for every
   * instance.
   */
  private ActivityArrivingBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatButton applyCoupon, @NonNull AppCompatButton callDriver,
      @NonNull AppCompatButton cancelBooking, @NonNull AppCompatButton cancelFixedFare,
      @NonNull LinearLayoutCompat couponBlock, @NonNull EditText couponCode,
      @NonNull FrameLayout couponFrame, @NonNull LinearLayout couponGroup,
      @NonNull LinearLayoutCompat couponMessagegroup, @NonNull TextView discountValue,
      @NonNull WidgetDriverAndTaxiInfoBinding driverAndTaxiInfo, @NonNull TextView driverRating,
      @NonNull TextView dropOffAddress, @NonNull LinearLayout dropOffAddressGroup,
      @NonNull TextView estimatedFare, @NonNull TextView estimatedFareTitle,
      @NonNull LinearLayoutCompat estimatedGroup, @NonNull TextView estimatedTitle,
      @NonNull TextView fare, @NonNull LinearLayoutCompat fareGroup,
      @NonNull AppCompatButton giftCart, @NonNull TextView haveCouponCode,
      @NonNull LinearLayoutCompat paidInfo, @NonNull TextView paidValue,
      @NonNull AppCompatButton payWithVnspay, @NonNull AppCompatTextView paymentInfo,
      @NonNull TextView pickingAddress, @NonNull ImageView pickupIcon,
      @NonNull LinearLayout relativeLayoutAddressInfo,
      @NonNull NestedScrollView standardBottomSheet, @NonNull ImageButton taxiMarker,
      @NonNull TextView taxiNoVerificationMessage, @NonNull TextView tipAmount,
      @NonNull LinearLayout tipGroup, @NonNull TextView total,
      @NonNull LinearLayoutCompat totalGroup, @NonNull AppCompatTextView tripStatus) {
    this.rootView = rootView;
    this.applyCoupon = applyCoupon;
    this.callDriver = callDriver;
    this.cancelBooking = cancelBooking;
    this.cancelFixedFare = cancelFixedFare;
    this.couponBlock = couponBlock;
    this.couponCode = couponCode;
    this.couponFrame = couponFrame;
    this.couponGroup = couponGroup;
    this.couponMessagegroup = couponMessagegroup;
    this.discountValue = discountValue;
    this.driverAndTaxiInfo = driverAndTaxiInfo;
    this.driverRating = driverRating;
    this.dropOffAddress = dropOffAddress;
    this.dropOffAddressGroup = dropOffAddressGroup;
    this.estimatedFare = estimatedFare;
    this.estimatedFareTitle = estimatedFareTitle;
    this.estimatedGroup = estimatedGroup;
    this.estimatedTitle = estimatedTitle;
    this.fare = fare;
    this.fareGroup = fareGroup;
    this.giftCart = giftCart;
    this.haveCouponCode = haveCouponCode;
    this.paidInfo = paidInfo;
    this.paidValue = paidValue;
    this.payWithVnspay = payWithVnspay;
    this.paymentInfo = paymentInfo;
    this.pickingAddress = pickingAddress;
    this.pickupIcon = pickupIcon;
    this.relativeLayoutAddressInfo = relativeLayoutAddressInfo;
    this.standardBottomSheet = standardBottomSheet;
    this.taxiMarker = taxiMarker;
    this.taxiNoVerificationMessage = taxiNoVerificationMessage;
    this.tipAmount = tipAmount;
    this.tipGroup = tipGroup;
    this.total = total;
    this.totalGroup = totalGroup;
    this.tripStatus = tripStatus;
  }

  /**
   * Returns the root given to bind, unchanged. The ViewBinding interface declares the return as
   * View, and it is narrowed here to CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityArrivingBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating with no container. The root gets no layout params from a parent and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityArrivingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can create layout params that fit it, while attaching
    // is always false here and done separately below. With attachToParent true and a null parent,
    // addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_arriving, parent, false);
    if (attachToParent) {
      // Added only after inflation, so the root ends up in parent carrying params built for that
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityArrivingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Labelled block: a failed lookup breaks out past the return and falls to the throw, with id
    // still set to the id that failed. Because id is reassigned before each lookup, the exception
    // always names the first missing view in this order.
    missingId: {
      id = R.id.apply_coupon;
      // findChildViewById is generic in its return type, so each declared local type decides the
      // cast. A view with a matching id but an incompatible class fails with ClassCastException,
      // not with the missing-view error.
      AppCompatButton applyCoupon = ViewBindings.findChildViewById(rootView, id);
      if (applyCoupon == null) {
        break missingId;
      }

      id = R.id.callDriver;
      AppCompatButton callDriver = ViewBindings.findChildViewById(rootView, id);
      if (callDriver == null) {
        break missingId;
      }

      id = R.id.cancelBooking;
      AppCompatButton cancelBooking = ViewBindings.findChildViewById(rootView, id);
      if (cancelBooking == null) {
        break missingId;
      }

      id = R.id.cancel_fixed_fare;
      AppCompatButton cancelFixedFare = ViewBindings.findChildViewById(rootView, id);
      if (cancelFixedFare == null) {
        break missingId;
      }

      id = R.id.coupon_block;
      LinearLayoutCompat couponBlock = ViewBindings.findChildViewById(rootView, id);
      if (couponBlock == null) {
        break missingId;
      }

      id = R.id.coupon_code;
      EditText couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.coupon_frame;
      FrameLayout couponFrame = ViewBindings.findChildViewById(rootView, id);
      if (couponFrame == null) {
        break missingId;
      }

      id = R.id.coupon_group;
      LinearLayout couponGroup = ViewBindings.findChildViewById(rootView, id);
      if (couponGroup == null) {
        break missingId;
      }

      id = R.id.coupon_messagegroup;
      LinearLayoutCompat couponMessagegroup = ViewBindings.findChildViewById(rootView, id);
      if (couponMessagegroup == null) {
        break missingId;
      }

      id = R.id.discount_value;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.driver_and_taxi_info;
      // Looked up as a plain View, because only the binding built over it is stored, not the view
      // itself.
      View driverAndTaxiInfo = ViewBindings.findChildViewById(rootView, id);
      if (driverAndTaxiInfo == null) {
        break missingId;
      }
      // The nested bind runs here, before the remaining lookups. Whatever it does when one of its
      // own children is absent therefore happens before the views from driver_rating onward are
      // checked.
      WidgetDriverAndTaxiInfoBinding binding_driverAndTaxiInfo = WidgetDriverAndTaxiInfoBinding.bind(driverAndTaxiInfo);

      id = R.id.driver_rating;
      TextView driverRating = ViewBindings.findChildViewById(rootView, id);
      if (driverRating == null) {
        break missingId;
      }

      id = R.id.drop_off_address;
      TextView dropOffAddress = ViewBindings.findChildViewById(rootView, id);
      if (dropOffAddress == null) {
        break missingId;
      }

      id = R.id.drop_off_address_group;
      LinearLayout dropOffAddressGroup = ViewBindings.findChildViewById(rootView, id);
      if (dropOffAddressGroup == null) {
        break missingId;
      }

      id = R.id.estimated_fare;
      TextView estimatedFare = ViewBindings.findChildViewById(rootView, id);
      if (estimatedFare == null) {
        break missingId;
      }

      id = R.id.estimated_fare_title;
      TextView estimatedFareTitle = ViewBindings.findChildViewById(rootView, id);
      if (estimatedFareTitle == null) {
        break missingId;
      }

      id = R.id.estimated_group;
      LinearLayoutCompat estimatedGroup = ViewBindings.findChildViewById(rootView, id);
      if (estimatedGroup == null) {
        break missingId;
      }

      id = R.id.estimated_title;
      TextView estimatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTitle == null) {
        break missingId;
      }

      id = R.id.fare;
      TextView fare = ViewBindings.findChildViewById(rootView, id);
      if (fare == null) {
        break missingId;
      }

      id = R.id.fare_group;
      LinearLayoutCompat fareGroup = ViewBindings.findChildViewById(rootView, id);
      if (fareGroup == null) {
        break missingId;
      }

      id = R.id.gift_cart;
      AppCompatButton giftCart = ViewBindings.findChildViewById(rootView, id);
      if (giftCart == null) {
        break missingId;
      }

      id = R.id.have_coupon_code;
      TextView haveCouponCode = ViewBindings.findChildViewById(rootView, id);
      if (haveCouponCode == null) {
        break missingId;
      }

      id = R.id.paid_info;
      LinearLayoutCompat paidInfo = ViewBindings.findChildViewById(rootView, id);
      if (paidInfo == null) {
        break missingId;
      }

      id = R.id.paid_value;
      TextView paidValue = ViewBindings.findChildViewById(rootView, id);
      if (paidValue == null) {
        break missingId;
      }

      id = R.id.pay_with_vnspay;
      AppCompatButton payWithVnspay = ViewBindings.findChildViewById(rootView, id);
      if (payWithVnspay == null) {
        break missingId;
      }

      id = R.id.payment_info;
      AppCompatTextView paymentInfo = ViewBindings.findChildViewById(rootView, id);
      if (paymentInfo == null) {
        break missingId;
      }

      id = R.id.pickingAddress;
      TextView pickingAddress = ViewBindings.findChildViewById(rootView, id);
      if (pickingAddress == null) {
        break missingId;
      }

      id = R.id.pickup_icon;
      ImageView pickupIcon = ViewBindings.findChildViewById(rootView, id);
      if (pickupIcon == null) {
        break missingId;
      }

      id = R.id.relativeLayoutAddressInfo;
      LinearLayout relativeLayoutAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAddressInfo == null) {
        break missingId;
      }

      id = R.id.standard_bottom_sheet;
      NestedScrollView standardBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (standardBottomSheet == null) {
        break missingId;
      }

      id = R.id.taxi_marker;
      ImageButton taxiMarker = ViewBindings.findChildViewById(rootView, id);
      if (taxiMarker == null) {
        break missingId;
      }

      id = R.id.taxi_no_verification_message;
      TextView taxiNoVerificationMessage = ViewBindings.findChildViewById(rootView, id);
      if (taxiNoVerificationMessage == null) {
        break missingId;
      }

      id = R.id.tip_amount;
      TextView tipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tipAmount == null) {
        break missingId;
      }

      id = R.id.tip_group;
      LinearLayout tipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tipGroup == null) {
        break missingId;
      }

      id = R.id.total;
      TextView total = ViewBindings.findChildViewById(rootView, id);
      if (total == null) {
        break missingId;
      }

      id = R.id.total_group;
      LinearLayoutCompat totalGroup = ViewBindings.findChildViewById(rootView, id);
      if (totalGroup == null) {
        break missingId;
      }

      // This is the last lookup. If every earlier id resolved but this one is absent, the
      // exception names tripStatus.
      id = R.id.tripStatus;
      AppCompatTextView tripStatus = ViewBindings.findChildViewById(rootView, id);
      if (tripStatus == null) {
        break missingId;
      }

      // Reached only after all thirty-seven lookups succeeded and the nested binding was built.
      // The cast throws ClassCastException if the root is any class other than CoordinatorLayout.
      return new ActivityArrivingBinding((CoordinatorLayout) rootView, applyCoupon, callDriver,
          cancelBooking, cancelFixedFare, couponBlock, couponCode, couponFrame, couponGroup,
          couponMessagegroup, discountValue, binding_driverAndTaxiInfo, driverRating,
          dropOffAddress, dropOffAddressGroup, estimatedFare, estimatedFareTitle, estimatedGroup,
          estimatedTitle, fare, fareGroup, giftCart, haveCouponCode, paidInfo, paidValue,
          payWithVnspay, paymentInfo, pickingAddress, pickupIcon, relativeLayoutAddressInfo,
          standardBottomSheet, taxiMarker, taxiNoVerificationMessage, tipAmount, tipGroup, total,
          totalGroup, tripStatus);
    }
    // Turns the failed integer id into its package:type/entry resource name, so the message
    // identifies the layout id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
