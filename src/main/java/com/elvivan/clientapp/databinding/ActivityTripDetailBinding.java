/*
 * Binds the activity_trip_detail layout, whose root is a SwipeRefreshLayout, to 26 typed final
 * fields covering text, group, image and button views. Both inflate overloads load the layout and
 * pass the root to bind. bind checks 25 children by id in field order and throws naming the first
 * one absent. It takes the refresh container from the root itself, because a child search can't
 * return the root. Callers get an instance whose fields never change, and getRoot returns the same
 * object as swipeContainer.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ActivityTripDetailBinding implements ViewBinding {
  /**
   * The same object as swipeContainer: bind casts the one root view for both, so either name can
   * be used to control refreshing.
   */
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final LinearLayout actualFareGroup;

  @NonNull
  public final TextView actualFee;

  @NonNull
  public final TextView beginTime;

  /**
   * Typed AppCompatButton, so the view with id btn_get_vat_qr must be that class or a subclass, or
   * the cast in bind fails.
   */
  @NonNull
  public final AppCompatButton btnGetVatQr;

  @NonNull
  public final TextView discount;

  @NonNull
  public final LinearLayout discountGroup;

  @NonNull
  public final LinearLayout discountValueGroup;

  @NonNull
  public final TextView distance;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, unlike the plain ImageView
   * driverAvatar in the trip-info binding. The view with id driver_avatar must be that class.
   */
  @NonNull
  public final CircleImageView driverAvatar;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView endAddress;

  @NonNull
  public final LinearLayout feeGroup;

  @NonNull
  public final LinearLayout paidGroup;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final TextView paymentMethodInfo;

  @NonNull
  public final TextView pointGained;

  @NonNull
  public final ImageView routeImageView;

  @NonNull
  public final TextView startAddress;

  /**
   * Not found by lookup: this is the root view, cast once in bind.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView taxiNo;

  @NonNull
  public final TextView taxiPlate;

  @NonNull
  public final TextView tipAmount;

  @NonNull
  public final LinearLayout tipGroup;

  @NonNull
  public final TextView tripDistance;

  @NonNull
  public final TextView tripFee;

  @NonNull
  public final LinearLayout vipInfo;

  /**
   * Only bind calls this, and only after every lookup has succeeded, so at runtime no argument is
   * null. Each reference is stored once in a final field.
   */
  private ActivityTripDetailBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull LinearLayout actualFareGroup, @NonNull TextView actualFee,
      @NonNull TextView beginTime, @NonNull AppCompatButton btnGetVatQr,
      @NonNull TextView discount, @NonNull LinearLayout discountGroup,
      @NonNull LinearLayout discountValueGroup, @NonNull TextView distance,
      @NonNull CircleImageView driverAvatar, @NonNull TextView driverName,
      @NonNull TextView endAddress, @NonNull LinearLayout feeGroup,
      @NonNull LinearLayout paidGroup, @NonNull TextView paymentAmount,
      @NonNull TextView paymentMethodInfo, @NonNull TextView pointGained,
      @NonNull ImageView routeImageView, @NonNull TextView startAddress,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView taxiNo,
      @NonNull TextView taxiPlate, @NonNull TextView tipAmount, @NonNull LinearLayout tipGroup,
      @NonNull TextView tripDistance, @NonNull TextView tripFee, @NonNull LinearLayout vipInfo) {
    this.rootView = rootView;
    this.actualFareGroup = actualFareGroup;
    this.actualFee = actualFee;
    this.beginTime = beginTime;
    this.btnGetVatQr = btnGetVatQr;
    this.discount = discount;
    this.discountGroup = discountGroup;
    this.discountValueGroup = discountValueGroup;
    this.distance = distance;
    this.driverAvatar = driverAvatar;
    this.driverName = driverName;
    this.endAddress = endAddress;
    this.feeGroup = feeGroup;
    this.paidGroup = paidGroup;
    this.paymentAmount = paymentAmount;
    this.paymentMethodInfo = paymentMethodInfo;
    this.pointGained = pointGained;
    this.routeImageView = routeImageView;
    this.startAddress = startAddress;
    this.swipeContainer = swipeContainer;
    this.taxiNo = taxiNo;
    this.taxiPlate = taxiPlate;
    this.tipAmount = tipAmount;
    this.tipGroup = tipGroup;
    this.tripDistance = tripDistance;
    this.tripFee = tripFee;
    this.vipInfo = vipInfo;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root carries no container layout params and is not attached;
    // the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching is done by addView below,
    // which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trip_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripDetailBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the exception below.
    int id;
    // Lookups run in declaration order and stop at the first null. For example, if tip_amount and
    // vip_info are both missing, the exception names only tip_amount, and the later lookups are
    // never made.
    missingId: {
      // Ids mix snake_case, such as actual_fare_group, with camelCase, such as beginTime; each
      // lookup must use the exact id from the layout, while the Java field names are camelCase
      // throughout.
      LinearLayout actualFareGroup = ViewBindings.findChildViewById(rootView, R.id.actual_fare_group);
      if (actualFareGroup == null) {
        id = R.id.actual_fare_group;
        break missingId;
      }

      TextView actualFee = ViewBindings.findChildViewById(rootView, R.id.actual_fee);
      if (actualFee == null) {
        id = R.id.actual_fee;
        break missingId;
      }

      TextView beginTime = ViewBindings.findChildViewById(rootView, R.id.beginTime);
      if (beginTime == null) {
        id = R.id.beginTime;
        break missingId;
      }

      AppCompatButton btnGetVatQr = ViewBindings.findChildViewById(rootView, R.id.btn_get_vat_qr);
      if (btnGetVatQr == null) {
        id = R.id.btn_get_vat_qr;
        break missingId;
      }

      TextView discount = ViewBindings.findChildViewById(rootView, R.id.discount);
      if (discount == null) {
        id = R.id.discount;
        break missingId;
      }

      LinearLayout discountGroup = ViewBindings.findChildViewById(rootView, R.id.discount_group);
      if (discountGroup == null) {
        id = R.id.discount_group;
        break missingId;
      }

      LinearLayout discountValueGroup = ViewBindings.findChildViewById(rootView, R.id.discount_value_group);
      if (discountValueGroup == null) {
        id = R.id.discount_value_group;
        break missingId;
      }

      TextView distance = ViewBindings.findChildViewById(rootView, R.id.distance);
      if (distance == null) {
        id = R.id.distance;
        break missingId;
      }

      // The result type is inferred from the variable, so a view with this id that is not a
      // CircleImageView throws ClassCastException on assignment, not the missing-view error below.
      CircleImageView driverAvatar = ViewBindings.findChildViewById(rootView, R.id.driver_avatar);
      if (driverAvatar == null) {
        id = R.id.driver_avatar;
        break missingId;
      }

      TextView driverName = ViewBindings.findChildViewById(rootView, R.id.driver_name);
      if (driverName == null) {
        id = R.id.driver_name;
        break missingId;
      }

      TextView endAddress = ViewBindings.findChildViewById(rootView, R.id.endAddress);
      if (endAddress == null) {
        id = R.id.endAddress;
        break missingId;
      }

      LinearLayout feeGroup = ViewBindings.findChildViewById(rootView, R.id.fee_group);
      if (feeGroup == null) {
        id = R.id.fee_group;
        break missingId;
      }

      LinearLayout paidGroup = ViewBindings.findChildViewById(rootView, R.id.paid_group);
      if (paidGroup == null) {
        id = R.id.paid_group;
        break missingId;
      }

      TextView paymentAmount = ViewBindings.findChildViewById(rootView, R.id.payment_amount);
      if (paymentAmount == null) {
        id = R.id.payment_amount;
        break missingId;
      }

      TextView paymentMethodInfo = ViewBindings.findChildViewById(rootView, R.id.payment_method_info);
      if (paymentMethodInfo == null) {
        id = R.id.payment_method_info;
        break missingId;
      }

      TextView pointGained = ViewBindings.findChildViewById(rootView, R.id.point_gained);
      if (pointGained == null) {
        id = R.id.point_gained;
        break missingId;
      }

      ImageView routeImageView = ViewBindings.findChildViewById(rootView, R.id.routeImageView);
      if (routeImageView == null) {
        id = R.id.routeImageView;
        break missingId;
      }

      TextView startAddress = ViewBindings.findChildViewById(rootView, R.id.startAddress);
      if (startAddress == null) {
        id = R.id.startAddress;
        break missingId;
      }

      // findChildViewById looks only beneath the root, so the root's own id could never be found
      // that way; the refresh container is taken by casting rootView instead. A root of another
      // class fails here, before the remaining lookups.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      TextView taxiNo = ViewBindings.findChildViewById(rootView, R.id.taxiNo);
      if (taxiNo == null) {
        id = R.id.taxiNo;
        break missingId;
      }

      TextView taxiPlate = ViewBindings.findChildViewById(rootView, R.id.taxiPlate);
      if (taxiPlate == null) {
        id = R.id.taxiPlate;
        break missingId;
      }

      TextView tipAmount = ViewBindings.findChildViewById(rootView, R.id.tip_amount);
      if (tipAmount == null) {
        id = R.id.tip_amount;
        break missingId;
      }

      LinearLayout tipGroup = ViewBindings.findChildViewById(rootView, R.id.tip_group);
      if (tipGroup == null) {
        id = R.id.tip_group;
        break missingId;
      }

      TextView tripDistance = ViewBindings.findChildViewById(rootView, R.id.tripDistance);
      if (tripDistance == null) {
        id = R.id.tripDistance;
        break missingId;
      }

      TextView tripFee = ViewBindings.findChildViewById(rootView, R.id.tripFee);
      if (tripFee == null) {
        id = R.id.tripFee;
        break missingId;
      }

      LinearLayout vipInfo = ViewBindings.findChildViewById(rootView, R.id.vip_info);
      if (vipInfo == null) {
        id = R.id.vip_info;
        break missingId;
      }

      // The root is cast a second time for the rootView field. Argument order must match the
      // constructor: many adjacent parameters are TextViews, so a swap would compile but bind the
      // wrong view.
      return new ActivityTripDetailBinding((SwipeRefreshLayout) rootView, actualFareGroup,
          actualFee, beginTime, btnGetVatQr, discount, discountGroup, discountValueGroup, distance,
          driverAvatar, driverName, endAddress, feeGroup, paidGroup, paymentAmount,
          paymentMethodInfo, pointGained, routeImageView, startAddress, swipeContainer, taxiNo,
          taxiPlate, tipAmount, tipGroup, tripDistance, tripFee, vipInfo);
    }
    // Turns the int id into its full resource name so the message shows which view the layout
    // lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
