/*
 * Gives typed access to the eleven required views of the activity_booking_failed layout, whose
 * root is a LinearLayout. Both inflate methods inflate that layout and pass the root to bind. bind
 * resolves the children by id in a fixed order and builds the binding only when none is missing.
 * If one is missing, bind throws and names the first absent id. All view references are final and
 * are set once, in the private constructor.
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
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.views.customs.SafeMultiViewPager;

public final class ActivityBookingFailedBinding implements ViewBinding {
  /**
   * Returned by getRoot as a LinearLayout, the declared type of this layout's root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton callCenter;

  @NonNull
  public final TextView dropOffAddress;

  @NonNull
  public final LinearLayout dropOffAddressGroup;

  @NonNull
  public final TextView messageFirst;

  @NonNull
  public final TextView messageSecond;

  @NonNull
  public final AppCompatButton retryBooking;

  @NonNull
  public final FrameLayout taxiInfoGroup;

  /**
   * The lookup in bind is generic, so if the view with this id is not of the declared custom type,
   * the assignment there throws ClassCastException rather than returning null.
   */
  @NonNull
  public final SafeMultiViewPager taxiTypePager;

  @NonNull
  public final TextView textViewPickingAddress;

  @NonNull
  public final TextView textViewPickingTime;

  @NonNull
  public final TextView textViewTaxiType;

  /**
   * Only bind reaches this constructor, so every field is guaranteed non-null once an instance
   * exists.
   */
  private ActivityBookingFailedBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton callCenter, @NonNull TextView dropOffAddress,
      @NonNull LinearLayout dropOffAddressGroup, @NonNull TextView messageFirst,
      @NonNull TextView messageSecond, @NonNull AppCompatButton retryBooking,
      @NonNull FrameLayout taxiInfoGroup, @NonNull SafeMultiViewPager taxiTypePager,
      @NonNull TextView textViewPickingAddress, @NonNull TextView textViewPickingTime,
      @NonNull TextView textViewTaxiType) {
    this.rootView = rootView;
    this.callCenter = callCenter;
    this.dropOffAddress = dropOffAddress;
    this.dropOffAddressGroup = dropOffAddressGroup;
    this.messageFirst = messageFirst;
    this.messageSecond = messageSecond;
    this.retryBooking = retryBooking;
    this.taxiInfoGroup = taxiInfoGroup;
    this.taxiTypePager = taxiTypePager;
    this.textViewPickingAddress = textViewPickingAddress;
    this.textViewPickingTime = textViewPickingTime;
    this.textViewTaxiType = textViewTaxiType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience form with no parent: the root is returned detached and must be added to a
   * hierarchy by the caller.
   */
  @NonNull
  public static ActivityBookingFailedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false; with true, parent.addView would be
   * called on null.
   */
  @NonNull
  public static ActivityBookingFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never asked to attach, so one code path decides attachment and the root view
    // is always what inflate returns.
    View root = inflater.inflate(R.layout.activity_booking_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind sees the same root whether or not it was just added to parent.
    return bind(root);
  }

  /**
   * Any root passed here must be a LinearLayout and must contain all eleven ids; each lookup
   * searches under rootView only.
   */
  @NonNull
  public static ActivityBookingFailedBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Checked in field order, callCenter first and textViewTaxiType last; if both message_first
    // and retryBooking are absent, the message names message_first because it is checked fourth
    // and retryBooking sixth.
    missingId: {
      id = R.id.callCenter;
      AppCompatButton callCenter = ViewBindings.findChildViewById(rootView, id);
      if (callCenter == null) {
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

      id = R.id.message_first;
      TextView messageFirst = ViewBindings.findChildViewById(rootView, id);
      if (messageFirst == null) {
        break missingId;
      }

      id = R.id.message_second;
      TextView messageSecond = ViewBindings.findChildViewById(rootView, id);
      if (messageSecond == null) {
        break missingId;
      }

      id = R.id.retryBooking;
      AppCompatButton retryBooking = ViewBindings.findChildViewById(rootView, id);
      if (retryBooking == null) {
        break missingId;
      }

      id = R.id.taxi_info_group;
      FrameLayout taxiInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (taxiInfoGroup == null) {
        break missingId;
      }

      id = R.id.taxi_type_pager;
      SafeMultiViewPager taxiTypePager = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypePager == null) {
        break missingId;
      }

      id = R.id.textViewPickingAddress;
      TextView textViewPickingAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickingAddress == null) {
        break missingId;
      }

      id = R.id.textViewPickingTime;
      TextView textViewPickingTime = ViewBindings.findChildViewById(rootView, id);
      if (textViewPickingTime == null) {
        break missingId;
      }

      id = R.id.textViewTaxiType;
      TextView textViewTaxiType = ViewBindings.findChildViewById(rootView, id);
      if (textViewTaxiType == null) {
        break missingId;
      }

      // Reached only when all eleven lookups returned views; the root cast is the last check that
      // can fail.
      return new ActivityBookingFailedBinding((LinearLayout) rootView, callCenter, dropOffAddress,
          dropOffAddressGroup, messageFirst, messageSecond, retryBooking, taxiInfoGroup,
          taxiTypePager, textViewPickingAddress, textViewPickingTime, textViewTaxiType);
    }
    // getResourceName expands the numeric id of the first missing view into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Signals a layout that does not match this binding, with the offending id in the text.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
