/*
 * Binds the picking-taxi info dialog layout to typed view fields. inflate builds the view tree
 * from R.layout.fragment_picking_taxi_info_dialog, adds it to a parent only when asked, and hands
 * the root to bind. bind looks up ten child views by ID and passes them, with the root, to the
 * private constructor. Instances come only from inflate or bind, so every public field is set once
 * and is non-null. If any ID is absent, bind throws before an instance exists. The root must be a
 * LinearLayout, since bind casts it.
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
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class FragmentPickingTaxiInfoDialogBinding implements ViewBinding {
  /**
   * Root of the inflated tree, returned by getRoot; private, so callers reach it only through that
   * LinearLayout-typed getter.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView driverAvatar;

  @NonNull
  public final LinearLayout driverInfo;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView fare;

  @NonNull
  public final CardView fareGroup;

  @NonNull
  public final TextView fareLabel;

  @NonNull
  public final TextView taxiNo;

  @NonNull
  public final TextView taxiPlate;

  @NonNull
  public final TextView taxiSeater;

  @NonNull
  public final ImageView taxiTypeIcon;

  /**
   * Only bind calls this, and only after it has checked that every argument was found.
   */
  private FragmentPickingTaxiInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView driverAvatar, @NonNull LinearLayout driverInfo,
      @NonNull TextView driverName, @NonNull TextView fare, @NonNull CardView fareGroup,
      @NonNull TextView fareLabel, @NonNull TextView taxiNo, @NonNull TextView taxiPlate,
      @NonNull TextView taxiSeater, @NonNull ImageView taxiTypeIcon) {
    this.rootView = rootView;
    this.driverAvatar = driverAvatar;
    this.driverInfo = driverInfo;
    this.driverName = driverName;
    this.fare = fare;
    this.fareGroup = fareGroup;
    this.fareLabel = fareLabel;
    this.taxiNo = taxiNo;
    this.taxiPlate = taxiPlate;
    this.taxiSeater = taxiSeater;
    this.taxiTypeIcon = taxiTypeIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPickingTaxiInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is neither attached nor given layout params by a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPickingTaxiInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // happens separately below, so a true attachToParent needs a non-null parent or addView
    // throws.
    View root = inflater.inflate(R.layout.fragment_picking_taxi_info_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPickingTaxiInfoDialogBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.driverAvatar;
      ImageView driverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (driverAvatar == null) {
        break missingId;
      }

      id = R.id.driverInfo;
      LinearLayout driverInfo = ViewBindings.findChildViewById(rootView, id);
      if (driverInfo == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.fare;
      TextView fare = ViewBindings.findChildViewById(rootView, id);
      if (fare == null) {
        break missingId;
      }

      id = R.id.fare_group;
      CardView fareGroup = ViewBindings.findChildViewById(rootView, id);
      if (fareGroup == null) {
        break missingId;
      }

      id = R.id.fare_label;
      TextView fareLabel = ViewBindings.findChildViewById(rootView, id);
      if (fareLabel == null) {
        break missingId;
      }

      id = R.id.taxiNo;
      TextView taxiNo = ViewBindings.findChildViewById(rootView, id);
      if (taxiNo == null) {
        break missingId;
      }

      id = R.id.taxiPlate;
      TextView taxiPlate = ViewBindings.findChildViewById(rootView, id);
      if (taxiPlate == null) {
        break missingId;
      }

      id = R.id.taxiSeater;
      TextView taxiSeater = ViewBindings.findChildViewById(rootView, id);
      if (taxiSeater == null) {
        break missingId;
      }

      id = R.id.taxi_type_icon;
      ImageView taxiTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypeIcon == null) {
        break missingId;
      }

      // Reached only after all ten lookups succeed. The cast throws ClassCastException if the
      // layout's root is not a LinearLayout.
      return new FragmentPickingTaxiInfoDialogBinding((LinearLayout) rootView, driverAvatar,
          driverInfo, driverName, fare, fareGroup, fareLabel, taxiNo, taxiPlate, taxiSeater,
          taxiTypeIcon);
    }
    // id still holds the last ID tried, which is the one that failed. Its resource name, in the
    // form com.elvivan.clientapp:id/fare, makes the message name the exact view rather than a
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
