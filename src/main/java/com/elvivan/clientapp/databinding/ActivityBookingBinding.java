/*
 * Wraps the views of the activity_booking layout so callers reach them as typed fields instead of
 * repeated id lookups. Callers either use one of the two inflate methods, which hand the new root
 * to bind, or pass an already inflated root straight to bind. bind looks up each of thirteen
 * required children by id and stops at the first one that is absent. Only when all are found does
 * it build the binding around a RelativeLayout root. The result holds only final references, so
 * each view is looked up once per binding.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

import fr.castorflex.android.smoothprogressbar.SmoothProgressBar;

public final class ActivityBookingBinding implements ViewBinding {
  /**
   * Reached through getRoot, which narrows the ViewBinding return type to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView bookingText;

  @NonNull
  public final AppCompatButton cancelBooking;

  @NonNull
  public final TextView countdown;

  @NonNull
  public final TextView dropOffAddress;

  @NonNull
  public final LinearLayout dropOffAddressGroup;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final ImageButton musicButton;

  @NonNull
  public final LinearLayout pickingAddressGroup;

  @NonNull
  public final LinearLayout pickingInfo;

  @NonNull
  public final SmoothProgressBar progressHorizontal;

  @NonNull
  public final TextView textViewAddress;

  @NonNull
  public final TextView textViewPickingTime;

  @NonNull
  public final TextView textViewTaxiType;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after every
   * argument has been checked for null.
   */
  private ActivityBookingBinding(@NonNull RelativeLayout rootView, @NonNull TextView bookingText,
      @NonNull AppCompatButton cancelBooking, @NonNull TextView countdown,
      @NonNull TextView dropOffAddress, @NonNull LinearLayout dropOffAddressGroup,
      @NonNull LinearLayout linearLayout2, @NonNull ImageButton musicButton,
      @NonNull LinearLayout pickingAddressGroup, @NonNull LinearLayout pickingInfo,
      @NonNull SmoothProgressBar progressHorizontal, @NonNull TextView textViewAddress,
      @NonNull TextView textViewPickingTime, @NonNull TextView textViewTaxiType) {
    this.rootView = rootView;
    this.bookingText = bookingText;
    this.cancelBooking = cancelBooking;
    this.countdown = countdown;
    this.dropOffAddress = dropOffAddress;
    this.dropOffAddressGroup = dropOffAddressGroup;
    this.linearLayout2 = linearLayout2;
    this.musicButton = musicButton;
    this.pickingAddressGroup = pickingAddressGroup;
    this.pickingInfo = pickingInfo;
    this.progressHorizontal = progressHorizontal;
    this.textViewAddress = textViewAddress;
    this.textViewPickingTime = textViewPickingTime;
    this.textViewTaxiType = textViewTaxiType;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the new root is not attached anywhere and the caller must place
   * getRoot() in a hierarchy itself.
   */
  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since addView is called on it.
   */
  @NonNull
  public static ActivityBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater create layout params for the root from it, while false
    // keeps the inflater from attaching it; attaching, when asked, is done separately below.
    View root = inflater.inflate(R.layout.activity_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so the returned fields are the same views that now sit in
    // the parent.
    return bind(root);
  }

  /**
   * Accepts any view whose children include every required id, and the root itself must be a
   * RelativeLayout or the cast below throws ClassCastException.
   */
  @NonNull
  public static ActivityBookingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // Lookups run in a fixed order, so when several views are absent the exception names the
    // earliest one; booking_text is checked before cancelBooking, and so on down to
    // textViewTaxiType.
    missingId: {
      id = R.id.booking_text;
      TextView bookingText = ViewBindings.findChildViewById(rootView, id);
      if (bookingText == null) {
        break missingId;
      }

      id = R.id.cancelBooking;
      AppCompatButton cancelBooking = ViewBindings.findChildViewById(rootView, id);
      if (cancelBooking == null) {
        break missingId;
      }

      id = R.id.countdown;
      TextView countdown = ViewBindings.findChildViewById(rootView, id);
      if (countdown == null) {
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

      id = R.id.linearLayout2;
      LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout2 == null) {
        break missingId;
      }

      id = R.id.musicButton;
      ImageButton musicButton = ViewBindings.findChildViewById(rootView, id);
      if (musicButton == null) {
        break missingId;
      }

      id = R.id.picking_address_group;
      LinearLayout pickingAddressGroup = ViewBindings.findChildViewById(rootView, id);
      if (pickingAddressGroup == null) {
        break missingId;
      }

      id = R.id.pickingInfo;
      LinearLayout pickingInfo = ViewBindings.findChildViewById(rootView, id);
      if (pickingInfo == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      SmoothProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.textViewAddress;
      TextView textViewAddress = ViewBindings.findChildViewById(rootView, id);
      if (textViewAddress == null) {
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

      // The cast is reached only after all thirteen lookups succeed, so a missing child is always
      // reported before a wrong root type.
      return new ActivityBookingBinding((RelativeLayout) rootView, bookingText, cancelBooking,
          countdown, dropOffAddress, dropOffAddressGroup, linearLayout2, musicButton,
          pickingAddressGroup, pickingInfo, progressHorizontal, textViewAddress,
          textViewPickingTime, textViewTaxiType);
    }
    // id still holds the last value assigned before the break; for example, if countdown is the
    // first absent view, the two earlier lookups succeeded and id equals R.id.countdown, which
    // getResourceName turns into a full name of the form package:id/countdown.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout that lacks a required view fails here, at bind time, so no binding is ever built
    // with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
