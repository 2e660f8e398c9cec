/*
 * Connects an ArrivingActivity's view fields and click handlers to the views under a root, using
 * Butter Knife helpers, and disconnects them in unbind. Most fields use optional lookups that
 * leave the field null when the id is absent. The seven clickable views use required lookups that
 * throw if missing. Each clickable view gets a DebouncingOnClickListener that forwards to the
 * matching activity method, and is kept in a private field so unbind can remove that listener.
 * unbind nulls the activity's fields and these references, and succeeds only once.
 */
package com.elvivan.clientapp.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.LinearLayoutCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivan.clientapp.R;

public final class ArrivingActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that as its already-cleared check.
   */
  private ArrivingActivity target;

  /**
   * These seven references let unbind detach listeners. For five clickable views (cancel fixed
   * fare, coupon block, apply coupon, call driver, taxi marker) the activity has no field, so
   * these are the only handles kept.
   */
  private View cancelBookingView;
  
  private View giftCartView;
  
  private View cancelFixedFareView;
  
  private View couponBlockView;
  
  private View applyCouponView;

  private View callDriverView;
  
  private View taxiMarkerView;

  @UiThread
  public ArrivingActivity_ViewBinding(ArrivingActivity target) {
    // Searches the whole window from the decor view, so the activity's content must already be set
    // or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ArrivingActivity_ViewBinding(final ArrivingActivity target, View source) {
    this.target = target;

    View view;
    // The quoted string names the field in the error raised if the view exists but is not an
    // ImageView. A missing view just yields null.
    target.imageViewDriverAvatar = Utils.findOptionalViewAsType(source, R.id.driverAvatar, "field 'imageViewDriverAvatar'", ImageView.class);
    target.textViewDriverName = Utils.findOptionalViewAsType(source, R.id.driverName, "field 'textViewDriverName'", TextView.class);
    target.textViewTaxiNo = Utils.findOptionalViewAsType(source, R.id.taxiNo, "field 'textViewTaxiNo'", TextView.class);
    target.textViewTaxiSeater = Utils.findOptionalViewAsType(source, R.id.taxiSeater, "field 'textViewTaxiSeater'", TextView.class);
    target.textViewTaxiPlate = Utils.findOptionalViewAsType(source, R.id.taxiPlate, "field 'textViewTaxiPlate'", TextView.class);
    target.textViewTripStatus = Utils.findOptionalViewAsType(source, R.id.tripStatus, "field 'textViewTripStatus'", TextView.class);
    // Required because a click handler is attached; the view is then cast to Button for the
    // activity's field.
    view = Utils.findRequiredView(source, R.id.cancelBooking, "method 'onCancelBookingClicked'");
    target.buttonCancelBooking = Utils.castView(view, R.id.cancelBooking, "field 'buttonCancelBooking'", Button.class);
    cancelBookingView = view;
    // The debouncing listener drops further clicks that arrive before the previous click's
    // debounce resets, so a double tap does not run onCancelBookingClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBookingClicked(p0);
      }
    });
    target.textViewPickingAddress = Utils.findOptionalViewAsType(source, R.id.pickingAddress, "field 'textViewPickingAddress'", TextView.class);
    target.textViewDriverRating = Utils.findOptionalViewAsType(source, R.id.driver_rating, "field 'textViewDriverRating'", TextView.class);
    target.editTextCouponCode = Utils.findOptionalViewAsType(source, R.id.coupon_code, "field 'editTextCouponCode'", EditText.class);
    target.linearLayoutCouponGroup = Utils.findOptionalViewAsType(source, R.id.coupon_group, "field 'linearLayoutCouponGroup'", LinearLayout.class);
    // Plain findViewById also gives null when the id is absent, matching the optional lookups
    // around it.
    target.couponMessageGroup = source.findViewById(R.id.coupon_messagegroup);
    target.couponFrame = source.findViewById(R.id.coupon_frame);
    target.taxiNoVerificationMessage = Utils.findOptionalViewAsType(source, R.id.taxi_no_verification_message, "field 'taxiNoVerificationMessage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gift_cart, "method 'onGiftCartClicked'");
    target.mGiftCartButton = Utils.castView(view, R.id.gift_cart, "field 'mGiftCartButton'", Button.class);
    giftCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftCartClicked(p0);
      }
    });
    target.mEstimatedGroup = Utils.findOptionalViewAsType(source, R.id.estimated_group, "field 'mEstimatedGroup'", LinearLayoutCompat.class);
    target.haveCouponCode = Utils.findOptionalViewAsType(source, R.id.have_coupon_code, "field 'haveCouponCode'", TextView.class);
    target.mDropOffAddressGroup = source.findViewById(R.id.drop_off_address_group);
    target.mDropOffAddress = Utils.findOptionalViewAsType(source, R.id.drop_off_address, "field 'mDropOffAddress'", TextView.class);
    target.mPayWithVnsPayView = Utils.findOptionalViewAsType(source, R.id.pay_with_vnspay, "field 'mPayWithVnsPayView'", Button.class);
    target.mTipGroup = source.findViewById(R.id.tip_group);
    target.mTipAmountView = Utils.findOptionalViewAsType(source, R.id.tip_amount, "field 'mTipAmountView'", TextView.class);
    // This view is not stored on the activity; only the click handler is wired.
    view = Utils.findRequiredView(source, R.id.cancel_fixed_fare, "method 'onCancelFixedFareClicked'");
    cancelFixedFareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelFixedFareClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coupon_block, "method 'onHaveCouponCodeClicked'");
    couponBlockView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHaveCouponCodeClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.apply_coupon, "method 'onApplyCouponClicked'");
    applyCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onApplyCouponClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.callDriver, "method 'onCallDriverClicked'");
    callDriverView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCallDriverClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taxi_marker, "method 'onTaxiMarkerClicked'");
    taxiMarkerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTaxiMarkerClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ArrivingActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding holds no reference to the activity afterwards.
    this.target = null;

    target.imageViewDriverAvatar = null;
    target.textViewDriverName = null;
    target.textViewTaxiNo = null;
    target.textViewTaxiSeater = null;
    target.textViewTaxiPlate = null;
    target.textViewTripStatus = null;
    target.buttonCancelBooking = null;
    target.textViewPickingAddress = null;
    target.textViewDriverRating = null;
    target.editTextCouponCode = null;
    target.linearLayoutCouponGroup = null;
    target.couponMessageGroup = null;
    target.couponFrame = null;
    target.taxiNoVerificationMessage = null;
    target.mGiftCartButton = null;
    target.mEstimatedGroup = null;
    target.haveCouponCode = null;
    target.mDropOffAddressGroup = null;
    target.mDropOffAddress = null;
    target.mPayWithVnsPayView = null;
    target.mTipGroup = null;
    target.mTipAmountView = null;

    // Listeners are removed through the stored views, since the anonymous listeners capture target
    // and would otherwise keep calling into the activity.
    cancelBookingView.setOnClickListener(null);
    cancelBookingView = null;
    giftCartView.setOnClickListener(null);
    giftCartView = null;
    cancelFixedFareView.setOnClickListener(null);
    cancelFixedFareView = null;
    couponBlockView.setOnClickListener(null);
    couponBlockView = null;
    applyCouponView.setOnClickListener(null);
    applyCouponView = null;
    callDriverView.setOnClickListener(null);
    callDriverView = null;
    taxiMarkerView.setOnClickListener(null);
    taxiMarkerView = null;
  }
}
