/*
 * Wraps the eighteen required views of the activity_confirm_booking layout, under a LinearLayout
 * root, as typed final fields. Callers get a binding either by inflating the layout through
 * inflate, which delegates to bind, or by calling bind on a root they already have. bind looks up
 * each view by id in the same order the fields are declared and stops at the first one that is
 * absent, naming it in the exception. Only a fully resolved set, together with a LinearLayout
 * root, produces an instance, so code using the fields never has to null-check them.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ActivityConfirmBookingBinding implements ViewBinding {
  /**
   * Exposed as a LinearLayout through getRoot; bind casts the given root to this type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout bookingInfo;

  @NonNull
  public final AppCompatButton buttonConfirmBooking;

  @NonNull
  public final TextView destinationAddress;

  @NonNull
  public final TextView destinationAddressDescription;

  @NonNull
  public final HorizontalScrollView destinationAddressScrollview;

  @NonNull
  public final RelativeLayout destinationGroup;

  @NonNull
  public final ImageView destinationIcon;

  @NonNull
  public final EditText editTextDriverNote;

  /**
   * estimateDistance and estimatedDistance come from two separate ids that differ by one letter,
   * and one is a button and the other a TextView, so swapping them in the layout makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final AppCompatButton estimateDistance;

  @NonNull
  public final TextView estimatedDistance;

  @NonNull
  public final RelativeLayout estimatedGroup;

  @NonNull
  public final TextView estimatedTitle;

  @NonNull
  public final TextView pickingAddress;

  @NonNull
  public final HorizontalScrollView pickingAddressScrollview;

  /**
   * Declared as LinearLayout despite its name; the view with this id must really be a
   * LinearLayout, because the typed lookup in bind casts to that type.
   */
  @NonNull
  public final LinearLayout relativeLayoutAddressInfo;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final TextView textViewPickingTime;

  @NonNull
  public final TextView textViewTaxiType;

  /**
   * Private, so instances only come from bind, and bind has already rejected any null view before
   * calling this.
   */
  private ActivityConfirmBookingBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout bookingInfo, @NonNull AppCompatButton buttonConfirmBooking,
      @NonNull TextView destinationAddress, @NonNull TextView destinationAddressDescription,
      @NonNull HorizontalScrollView destinationAddressScrollview,
      @NonNull RelativeLayout destinationGroup, @NonNull ImageView destinationIcon,
      @NonNull EditText editTextDriverNote, @NonNull AppCompatButton estimateDistance,
      @NonNull TextView estimatedDistance, @NonNull RelativeLayout estimatedGroup,
      @NonNull TextView estimatedTitle, @NonNull TextView pickingAddress,
      @NonNull HorizontalScrollView pickingAddressScrollview,
      @NonNull LinearLayout relativeLayoutAddressInfo, @NonNull ImageView remove,
      @NonNull TextView textViewPickingTime, @NonNull TextView textViewTaxiType) {
    this.rootView = rootView;
    this.bookingInfo = bookingInfo;
    this.buttonConfirmBooking = buttonConfirmBooking;
    this.destinationAddress = destinationAddress;
    this.destinationAddressDescription = destinationAddressDescription;
    this.destinationAddressScrollview = destinationAddressScrollview;
    this.destinationGroup = destinationGroup;
    this.destinationIcon = destinationIcon;
    this.editTextDriverNote = editTextDriverNote;
    this.estimateDistance = estimateDistance;
    this.estimatedDistance = estimatedDistance;
    this.estimatedGroup = estimatedGroup;
    this.estimatedTitle = estimatedTitle;
    this.pickingAddress = pickingAddress;
    this.pickingAddressScrollview = pickingAddressScrollview;
    this.relativeLayoutAddressInfo = relativeLayoutAddressInfo;
    this.remove = remove;
    this.textViewPickingTime = textViewPickingTime;
    this.textViewTaxiType = textViewTaxiType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Returns a detached root; since no parent is given, the caller has to add getRoot() to a
   * hierarchy.
   */
  @NonNull
  public static ActivityConfirmBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Calling this with attachToParent true and a null parent fails at parent.addView, so a
   * container is needed whenever attaching is asked for.
   */
  @NonNull
  public static ActivityConfirmBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false argument keeps the inflater from attaching, so attachment happens at most once, in
    // the explicit addView below.
    View root = inflater.inflate(R.layout.activity_confirm_booking, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs on the root after it has been attached, so the fields point at the views now
    // shown inside parent.
    return bind(root);
  }

  /**
   * Each lookup is scoped to rootView, so ids such as textViewPickingTime or textViewTaxiType,
   * which other bindings also look up, resolve only to the copy inside this layout.
   */
  @NonNull
  public static ActivityConfirmBookingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // The order sets which id gets reported: if destination_icon and remove are both absent,
    // destination_icon is named, since it is checked seventh and remove sixteenth.
    missingId: {
      id = R.id.booking_info;
      LinearLayout bookingInfo = ViewBindings.findChildViewById(rootView, id);
      if (bookingInfo == null) {
        break missingId;
      }

      id = R.id.buttonConfirmBooking;
      AppCompatButton buttonConfirmBooking = ViewBindings.findChildViewById(rootView, id);
      if (buttonConfirmBooking == null) {
        break missingId;
      }

      id = R.id.destination_address;
      TextView destinationAddress = ViewBindings.findChildViewById(rootView, id);
      if (destinationAddress == null) {
        break missingId;
      }

      id = R.id.destination_address_description;
      TextView destinationAddressDescription = ViewBindings.findChildViewById(rootView, id);
      if (destinationAddressDescription == null) {
        break missingId;
      }

      id = R.id.destination_address_scrollview;
      HorizontalScrollView destinationAddressScrollview = ViewBindings.findChildViewById(rootView, id);
      if (destinationAddressScrollview == null) {
        break missingId;
      }

      id = R.id.destination_group;
      RelativeLayout destinationGroup = ViewBindings.findChildViewById(rootView, id);
      if (destinationGroup == null) {
        break missingId;
      }

      id = R.id.destination_icon;
      ImageView destinationIcon = ViewBindings.findChildViewById(rootView, id);
      if (destinationIcon == null) {
        break missingId;
      }

      id = R.id.editTextDriverNote;
      EditText editTextDriverNote = ViewBindings.findChildViewById(rootView, id);
      if (editTextDriverNote == null) {
        break missingId;
      }

      id = R.id.estimate_distance;
      AppCompatButton estimateDistance = ViewBindings.findChildViewById(rootView, id);
      if (estimateDistance == null) {
        break missingId;
      }

      id = R.id.estimated_distance;
      TextView estimatedDistance = ViewBindings.findChildViewById(rootView, id);
      if (estimatedDistance == null) {
        break missingId;
      }

      id = R.id.estimated_group;
      RelativeLayout estimatedGroup = ViewBindings.findChildViewById(rootView, id);
      if (estimatedGroup == null) {
        break missingId;
      }

      id = R.id.estimated_title;
      TextView estimatedTitle = ViewBindings.findChildViewById(rootView, id);
      if (estimatedTitle == null) {
        break missingId;
      }

      id = R.id.picking_address;
      TextView pickingAddress = ViewBindings.findChildViewById(rootView, id);
      if (pickingAddress == null) {
        break missingId;
      }

      id = R.id.picking_address_scrollview;
      HorizontalScrollView pickingAddressScrollview = ViewBindings.findChildViewById(rootView, id);
      if (pickingAddressScrollview == null) {
        break missingId;
      }

      id = R.id.relativeLayoutAddressInfo;
      LinearLayout relativeLayoutAddressInfo = ViewBindings.findChildViewById(rootView, id);
      if (relativeLayoutAddressInfo == null) {
        break missingId;
      }

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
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

      // Reached only after all eighteen lookups returned views; a root that is not a LinearLayout
      // still fails here with ClassCastException.
      return new ActivityConfirmBookingBinding((LinearLayout) rootView, bookingInfo,
          buttonConfirmBooking, destinationAddress, destinationAddressDescription,
          destinationAddressScrollview, destinationGroup, destinationIcon, editTextDriverNote,
          estimateDistance, estimatedDistance, estimatedGroup, estimatedTitle, pickingAddress,
          pickingAddressScrollview, relativeLayoutAddressInfo, remove, textViewPickingTime,
          textViewTaxiType);
    }
    // getResourceName turns the id of the first absent view, held in id at the break, into its
    // full package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    // No partial binding is returned: a layout missing any of the eighteen views always ends here.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
