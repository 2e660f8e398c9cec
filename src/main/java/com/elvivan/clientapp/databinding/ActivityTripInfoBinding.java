/*
 * Binds the activity_trip_info layout, whose root is a ConstraintLayout, to 16 typed final child
 * fields for driver, address and trip views. Both inflate overloads load the layout and hand the
 * root to bind. bind looks up each child by id in field order, throws naming the first one
 * missing, and otherwise builds an instance whose fields stay fixed. getRoot returns the root cast
 * by bind.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ActivityTripInfoBinding implements ViewBinding {
  /**
   * bind casts the given view to ConstraintLayout for this field, so a root of another class
   * throws ClassCastException after all lookups have succeeded.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * A plain ImageView here, whereas the trip-detail binding types its driver_avatar as
   * CircleImageView; the two use different ids, driverAvatar and driver_avatar.
   */
  @NonNull
  public final ImageView driverAvatar;

  @NonNull
  public final LinearLayout driverInfo;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView driverRating;

  @NonNull
  public final TextView dropOffAddress;

  @NonNull
  public final LinearLayout dropOffAddressGroup;

  @NonNull
  public final TextView myTrip;

  @NonNull
  public final TextView pickingAddress;

  @NonNull
  public final ImageView pickupIcon;

  @NonNull
  public final TextView rateTrip;

  /**
   * Typed RelativeLayout, while relativeLayoutAddressInfo is typed LinearLayout; each field's type
   * must match the view class in the layout, or the assignment in bind throws ClassCastException.
   */
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout relativeLayoutAddressInfo;

  @NonNull
  public final TextView shareTrip;

  /**
   * taxiNo and taxiPlate use the same ids as the trip-detail binding. Each binding searches only
   * beneath its own root, so the shared ids don't clash.
   */
  @NonNull
  public final TextView taxiNo;

  @NonNull
  public final TextView taxiPlate;

  @NonNull
  public final TextView taxiSeater;

  /**
   * Reached only from bind once all 16 lookups have returned non-null views; it stores each
   * reference in a final field.
   */
  private ActivityTripInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView driverAvatar, @NonNull LinearLayout driverInfo,
      @NonNull TextView driverName, @NonNull TextView driverRating,
      @NonNull TextView dropOffAddress, @NonNull LinearLayout dropOffAddressGroup,
      @NonNull TextView myTrip, @NonNull TextView pickingAddress,
      @NonNull ImageView pickupIcon, @NonNull TextView rateTrip,
      @NonNull RelativeLayout relativeLayout, @NonNull LinearLayout relativeLayoutAddressInfo,
      @NonNull TextView shareTrip, @NonNull TextView taxiNo, @NonNull TextView taxiPlate,
      @NonNull TextView taxiSeater) {
    this.rootView = rootView;
    this.driverAvatar = driverAvatar;
    this.driverInfo = driverInfo;
    this.driverName = driverName;
    this.driverRating = driverRating;
    this.dropOffAddress = dropOffAddress;
    this.dropOffAddressGroup = dropOffAddressGroup;
    this.myTrip = myTrip;
    this.pickingAddress = pickingAddress;
    this.pickupIcon = pickupIcon;
    this.rateTrip = rateTrip;
    this.relativeLayout = relativeLayout;
    this.relativeLayoutAddressInfo = relativeLayoutAddressInfo;
    this.shareTrip = shareTrip;
    this.taxiNo = taxiNo;
    this.taxiPlate = taxiPlate;
    this.taxiSeater = taxiSeater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is neither given parent layout params nor attached, so the caller must add
    // getRoot() to the screen.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes the layout params; the attach happens through addView below, which
    // requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_trip_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripInfoBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the exception below.
    int id;
    // Lookups run in field order and stop at the first null. For example, if driverName and
    // taxiSeater are both absent, the exception names driverName alone, and taxiSeater is never
    // looked up.
    missingId: {
      ImageView driverAvatar = ViewBindings.findChildViewById(rootView, R.id.driverAvatar);
      if (driverAvatar == null) {
        id = R.id.driverAvatar;
        break missingId;
      }

      LinearLayout driverInfo = ViewBindings.findChildViewById(rootView, R.id.driverInfo);
      if (driverInfo == null) {
        id = R.id.driverInfo;
        break missingId;
      }

      TextView driverName = ViewBindings.findChildViewById(rootView, R.id.driverName);
      if (driverName == null) {
        id = R.id.driverName;
        break missingId;
      }

      // The ids mix camelCase (driverName) and snake_case (driver_rating); the lookup must use the
      // id exactly as the layout spells it.
      TextView driverRating = ViewBindings.findChildViewById(rootView, R.id.driver_rating);
      if (driverRating == null) {
        id = R.id.driver_rating;
        break missingId;
      }

      TextView dropOffAddress = ViewBindings.findChildViewById(rootView, R.id.drop_off_address);
      if (dropOffAddress == null) {
        id = R.id.drop_off_address;
        break missingId;
      }

      LinearLayout dropOffAddressGroup = ViewBindings.findChildViewById(rootView, R.id.drop_off_address_group);
      if (dropOffAddressGroup == null) {
        id = R.id.drop_off_address_group;
        break missingId;
      }

      TextView myTrip = ViewBindings.findChildViewById(rootView, R.id.my_trip);
      if (myTrip == null) {
        id = R.id.my_trip;
        break missingId;
      }

      TextView pickingAddress = ViewBindings.findChildViewById(rootView, R.id.pickingAddress);
      if (pickingAddress == null) {
        id = R.id.pickingAddress;
        break missingId;
      }

      ImageView pickupIcon = ViewBindings.findChildViewById(rootView, R.id.pickup_icon);
      if (pickupIcon == null) {
        id = R.id.pickup_icon;
        break missingId;
      }

      TextView rateTrip = ViewBindings.findChildViewById(rootView, R.id.rate_trip);
      if (rateTrip == null) {
        id = R.id.rate_trip;
        break missingId;
      }

      RelativeLayout relativeLayout = ViewBindings.findChildViewById(rootView, R.id.relativeLayout);
      if (relativeLayout == null) {
        id = R.id.relativeLayout;
        break missingId;
      }

      LinearLayout relativeLayoutAddressInfo = ViewBindings.findChildViewById(rootView, R.id.relativeLayoutAddressInfo);
      if (relativeLayoutAddressInfo == null) {
        id = R.id.relativeLayoutAddressInfo;
        break missingId;
      }

      TextView shareTrip = ViewBindings.findChildViewById(rootView, R.id.share_trip);
      if (shareTrip == null) {
        id = R.id.share_trip;
        break missingId;
      }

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

      TextView taxiSeater = ViewBindings.findChildViewById(rootView, R.id.taxiSeater);
      if (taxiSeater == null) {
        id = R.id.taxiSeater;
        break missingId;
      }

      // Argument order must follow the constructor, because most parameters are TextViews and a
      // swapped pair would compile but bind the wrong views.
      return new ActivityTripInfoBinding((ConstraintLayout) rootView, driverAvatar, driverInfo,
          driverName, driverRating, dropOffAddress, dropOffAddressGroup, myTrip, pickingAddress,
          pickupIcon, rateTrip, relativeLayout, relativeLayoutAddressInfo, shareTrip, taxiNo,
          taxiPlate, taxiSeater);
    }
    // Converts the int id into its full resource name so the message shows which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
