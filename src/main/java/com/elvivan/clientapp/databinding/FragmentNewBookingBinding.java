/*
 * Wraps the booking screen's layout, fragment_new_booking, whose root is a LinearLayout. It holds
 * a typed, non-null reference to each of its 42 child views, so callers use fields instead of
 * repeated findViewById calls. Control runs from inflate to bind to the private constructor:
 * inflate builds the view tree, bind looks up every child by id in a fixed order, and the
 * constructor only stores what bind found. bind can also be called alone on a tree the caller has
 * already inflated. If any id is missing, no binding is created and bind throws instead, so a
 * constructed object never has a null field.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;
import com.elvivan.clientapp.views.customs.SafeMultiViewPager;

public final class FragmentNewBookingBinding implements ViewBinding {
  /**
   * The layout's root is kept private and handed out only through getRoot. It is the same object
   * bind received, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each public field is final and set once. bind passes a value only after checking that it is
   * not null, so code holding a binding can use any field without a null check.
   */
  @NonNull
  public final RelativeLayout assignTaxiInfo;

  @NonNull
  public final AppCompatButton buttonBook;

  @NonNull
  public final ImageView centerMarker;

  @NonNull
  public final TextView destinationAddress;

  @NonNull
  public final TextView destinationAddressDescription;

  @NonNull
  public final LinearLayout destinationAddressGroup;

  @NonNull
  public final HorizontalScrollView destinationAddressScrollview;

  @NonNull
  public final LinearLayout destinationGroup;

  @NonNull
  public final RecyclerView destinationSuggestions;

  @NonNull
  public final ImageView dismissAssignTaxiInfo;

  @NonNull
  public final FrameLayout driverNoteGroup;

  @NonNull
  public final ImageView editDestination;

  @NonNull
  public final EditText editTextDriverNote;

  @NonNull
  public final TextView estimatedDistance;

  @NonNull
  public final TextView estimatedFare;

  @NonNull
  public final TextView estimatedFareTitle;

  @NonNull
  public final RelativeLayout estimatedGroup;

  @NonNull
  public final TextView estimatedTitle;

  @NonNull
  public final TextView fare;

  @NonNull
  public final LinearLayout linearLayout3;

  @NonNull
  public final ComposeView luckyPrizeBanner;

  @NonNull
  public final TextView nearestTaxiTime;

  @NonNull
  public final ImageView noteButton;

  @NonNull
  public final LinearLayout noteGroup;

  @NonNull
  public final TextView pickingAddress;

  @NonNull
  public final HorizontalScrollView pickingAddressScrollview;

  @NonNull
  public final ComposeView pickupGuideBanner;

  @NonNull
  public final ImageView pickupIcon;

  @NonNull
  public final LinearLayout relativeLayoutAddressInfo;

  @NonNull
  public final ImageView remove;

  @NonNull
  public final AppCompatButton scanQr;

  @NonNull
  public final ImageView search;

  @NonNull
  public final FrameLayout taxiInfoGroup;

  @NonNull
  public final TextView taxiNo;

  @NonNull
  public final TextView taxiPlate;

  @NonNull
  public final ImageView taxiTypeIcon;

  @NonNull
  public final TextView taxiTypeName;

  @NonNull
  public final SafeMultiViewPager taxiTypePager;

  @NonNull
  public final TextView tipAmount;

  @NonNull
  public final ImageView tipEdit;

  @NonNull
  public final LinearLayout tipGroup;

  @NonNull
  public final ToggleButton trafficButton;

  /**
   * Private, so bind is the only way to build an instance. It stores its arguments without checks
   * and relies on bind to have rejected nulls.
   */
  private FragmentNewBookingBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout assignTaxiInfo, @NonNull AppCompatButton buttonBook,
      @NonNull ImageView centerMarker, @NonNull TextView destinationAddress,
      @NonNull TextView destinationAddressDescription,
      @NonNull LinearLayout destinationAddressGroup,
      @NonNull HorizontalScrollView destinationAddressScrollview,
      @NonNull LinearLayout destinationGroup, @NonNull RecyclerView destinationSuggestions,
      @NonNull ImageView dismissAssignTaxiInfo, @NonNull FrameLayout driverNoteGroup,
      @NonNull ImageView editDestination, @NonNull EditText editTextDriverNote,
      @NonNull TextView estimatedDistance, @NonNull TextView estimatedFare,
      @NonNull TextView estimatedFareTitle, @NonNull RelativeLayout estimatedGroup,
      @NonNull TextView estimatedTitle, @NonNull TextView fare,
      @NonNull LinearLayout linearLayout3, @NonNull ComposeView luckyPrizeBanner,
      @NonNull TextView nearestTaxiTime, @NonNull ImageView noteButton,
      @NonNull LinearLayout noteGroup, @NonNull TextView pickingAddress,
      @NonNull HorizontalScrollView pickingAddressScrollview,
      @NonNull ComposeView pickupGuideBanner, @NonNull ImageView pickupIcon,
      @NonNull LinearLayout relativeLayoutAddressInfo, @NonNull ImageView remove,
      @NonNull AppCompatButton scanQr, @NonNull ImageView search,
      @NonNull FrameLayout taxiInfoGroup, @NonNull TextView taxiNo, @NonNull TextView taxiPlate,
      @NonNull ImageView taxiTypeIcon, @NonNull TextView taxiTypeName,
      @NonNull SafeMultiViewPager taxiTypePager, @NonNull TextView tipAmount,
      @NonNull ImageView tipEdit, @NonNull LinearLayout tipGroup,
      @NonNull ToggleButton trafficButton) {
    // Argument order must match the call in bind exactly. Many parameters share a type, such as
    // the TextViews, so a swap would still compile but put the wrong view in a field.
    this.rootView = rootView;
    this.assignTaxiInfo = assignTaxiInfo;
    this.buttonBook = buttonBook;
    this.centerMarker = centerMarker;
    this.destinationAddress = destinationAddress;
    this.destinationAddressDescription = destinationAddressDescription;
    this.destinationAddressGroup = destinationAddressGroup;
    this.destinationAddressScrollview = destinationAddressScrollview;
    this.destinationGroup = destinationGroup;
    this.destinationSuggestions = destinationSuggestions;
    this.dismissAssignTaxiInfo = dismissAssignTaxiInfo;
    this.driverNoteGroup = driverNoteGroup;
    this.editDestination = editDestination;
    this.editTextDriverNote = editTextDriverNote;
    this.estimatedDistance = estimatedDistance;
    this.estimatedFare = estimatedFare;
    this.estimatedFareTitle = estimatedFareTitle;
    this.estimatedGroup = estimatedGroup;
    this.estimatedTitle = estimatedTitle;
    this.fare = fare;
    this.linearLayout3 = linearLayout3;
    this.luckyPrizeBanner = luckyPrizeBanner;
    this.nearestTaxiTime = nearestTaxiTime;
    this.noteButton = noteButton;
    this.noteGroup = noteGroup;
    this.pickingAddress = pickingAddress;
    this.pickingAddressScrollview = pickingAddressScrollview;
    this.pickupGuideBanner = pickupGuideBanner;
    this.pickupIcon = pickupIcon;
    this.relativeLayoutAddressInfo = relativeLayoutAddressInfo;
    this.remove = remove;
    this.scanQr = scanQr;
    this.search = search;
    this.taxiInfoGroup = taxiInfoGroup;
    this.taxiNo = taxiNo;
    this.taxiPlate = taxiPlate;
    this.taxiTypeIcon = taxiTypeIcon;
    this.taxiTypeName = taxiTypeName;
    this.taxiTypePager = taxiTypePager;
    this.tipAmount = tipAmount;
    this.tipEdit = tipEdit;
    this.tipGroup = tipGroup;
    this.trafficButton = trafficButton;
  }

  /**
   * Returns the root stored at construction, typed as LinearLayout rather than View so callers
   * need no cast. It is the same object on every call.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching. The root therefore gets no layout params from a
   * container, and the caller must add getRoot() to one itself.
   */
  @NonNull
  public static FragmentNewBookingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_new_booking and binds it in one step. When attachToParent is true, parent
   * must be non-null, because addView is called on it directly.
   */
  @NonNull
  public static FragmentNewBookingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false is always passed here so the inflater can build layout params for the root from parent
    // without attaching it; attaching is done below with addView instead.
    View root = inflater.inflate(R.layout.fragment_new_booking, parent, false);
    // Attaching happens before bind. If bind then throws for a missing view, the root has already
    // been added to parent and stays there.
    if (attachToParent) {
      parent.addView(root);
    }
    // The result of bind is returned as is, and any NullPointerException for a missing child
    // passes on to the caller.
    return bind(root);
  }

  /**
   * Builds a binding from an existing view tree by looking up each child id under rootView,
   * stopping at the first miss. rootView must itself be a LinearLayout, because it is cast at the
   * end; otherwise a ClassCastException is thrown, but only after every lookup has succeeded.
   */
  @NonNull
  public static FragmentNewBookingBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    // The labeled block gives every failed lookup a single exit. break jumps past the return to
    // the error code, and id still holds the id that failed. The block can only be left by a
    // break, since it ends in a return.
    missingId: {
      // id is assigned before each lookup so that, on a break, it names the view that was missing
      // rather than the last one found.
      id = R.id.assign_taxi_info;
      // findChildViewById is generic, so its result is cast to the declared type on assignment. If
      // the view at this id has another class, a ClassCastException is thrown here rather than the
      // missing-view error.
      RelativeLayout assignTaxiInfo = ViewBindings.findChildViewById(rootView, id);
      if (assignTaxiInfo == null) {
        break missingId;
      }

      id = R.id.button_book;
      AppCompatButton buttonBook = ViewBindings.findChildViewById(rootView, id);
      // Lookups run in a fixed order. If both button_book and fare are missing, only button_book
      // is reported, because the check on this line breaks first and fare is never looked up.
      if (buttonBook == null) {
        break missingId;
      }

      id = R.id.center_marker;
      ImageView centerMarker = ViewBindings.findChildViewById(rootView, id);
      if (centerMarker == null) {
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

      id = R.id.destination_address_group;
      LinearLayout destinationAddressGroup = ViewBindings.findChildViewById(rootView, id);
      if (destinationAddressGroup == null) {
        break missingId;
      }

      id = R.id.destination_address_scrollview;
      // As with every lookup, a null here means no view with this id was found under rootView, and
      // none of the ids after it are checked.
      HorizontalScrollView destinationAddressScrollview = ViewBindings.findChildViewById(rootView, id);
      if (destinationAddressScrollview == null) {
        break missingId;
      }

      id = R.id.destination_group;
      LinearLayout destinationGroup = ViewBindings.findChildViewById(rootView, id);
      if (destinationGroup == null) {
        break missingId;
      }

      id = R.id.destination_suggestions;
      RecyclerView destinationSuggestions = ViewBindings.findChildViewById(rootView, id);
      if (destinationSuggestions == null) {
        break missingId;
      }

      id = R.id.dismiss_assign_taxi_info;
      ImageView dismissAssignTaxiInfo = ViewBindings.findChildViewById(rootView, id);
      if (dismissAssignTaxiInfo == null) {
        break missingId;
      }

      id = R.id.driver_note_group;
      FrameLayout driverNoteGroup = ViewBindings.findChildViewById(rootView, id);
      if (driverNoteGroup == null) {
        break missingId;
      }

      id = R.id.edit_destination;
      ImageView editDestination = ViewBindings.findChildViewById(rootView, id);
      if (editDestination == null) {
        break missingId;
      }

      id = R.id.editTextDriverNote;
      EditText editTextDriverNote = ViewBindings.findChildViewById(rootView, id);
      if (editTextDriverNote == null) {
        break missingId;
      }

      id = R.id.estimated_distance;
      TextView estimatedDistance = ViewBindings.findChildViewById(rootView, id);
      if (estimatedDistance == null) {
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
      RelativeLayout estimatedGroup = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.linearLayout3;
      LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout3 == null) {
        break missingId;
      }

      id = R.id.lucky_prize_banner;
      // ComposeView children are found the same way as plain views; bind only cares about the id
      // and the declared type.
      ComposeView luckyPrizeBanner = ViewBindings.findChildViewById(rootView, id);
      if (luckyPrizeBanner == null) {
        break missingId;
      }

      id = R.id.nearest_taxi_time;
      TextView nearestTaxiTime = ViewBindings.findChildViewById(rootView, id);
      if (nearestTaxiTime == null) {
        break missingId;
      }

      id = R.id.note_button;
      ImageView noteButton = ViewBindings.findChildViewById(rootView, id);
      if (noteButton == null) {
        break missingId;
      }

      id = R.id.note_group;
      LinearLayout noteGroup = ViewBindings.findChildViewById(rootView, id);
      if (noteGroup == null) {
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

      id = R.id.pickup_guide_banner;
      ComposeView pickupGuideBanner = ViewBindings.findChildViewById(rootView, id);
      if (pickupGuideBanner == null) {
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

      id = R.id.remove;
      ImageView remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      id = R.id.scan_qr;
      AppCompatButton scanQr = ViewBindings.findChildViewById(rootView, id);
      if (scanQr == null) {
        break missingId;
      }

      id = R.id.search;
      ImageView search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.taxi_info_group;
      FrameLayout taxiInfoGroup = ViewBindings.findChildViewById(rootView, id);
      if (taxiInfoGroup == null) {
        break missingId;
      }

      id = R.id.taxi_no;
      TextView taxiNo = ViewBindings.findChildViewById(rootView, id);
      if (taxiNo == null) {
        break missingId;
      }

      id = R.id.taxi_plate;
      TextView taxiPlate = ViewBindings.findChildViewById(rootView, id);
      if (taxiPlate == null) {
        break missingId;
      }

      id = R.id.taxi_type_icon;
      ImageView taxiTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypeIcon == null) {
        break missingId;
      }

      id = R.id.taxi_type_name;
      TextView taxiTypeName = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypeName == null) {
        break missingId;
      }

      id = R.id.taxi_type_pager;
      // SafeMultiViewPager is a class from the app's own package. The layout must declare that
      // class, or a subclass, at taxi_type_pager, or the implicit cast in this assignment throws.
      SafeMultiViewPager taxiTypePager = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypePager == null) {
        break missingId;
      }

      id = R.id.tip_amount;
      TextView tipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tipAmount == null) {
        break missingId;
      }

      id = R.id.tip_edit;
      ImageView tipEdit = ViewBindings.findChildViewById(rootView, id);
      if (tipEdit == null) {
        break missingId;
      }

      id = R.id.tip_group;
      LinearLayout tipGroup = ViewBindings.findChildViewById(rootView, id);
      if (tipGroup == null) {
        break missingId;
      }

      // This is the last lookup. Passing it means all 42 children were found, and the block ends
      // in the return below.
      id = R.id.trafficButton;
      ToggleButton trafficButton = ViewBindings.findChildViewById(rootView, id);
      if (trafficButton == null) {
        break missingId;
      }

      // The root is cast only here, after every child check. A root of the wrong type therefore
      // shows up as a ClassCastException only when all the ids are present.
      return new FragmentNewBookingBinding((LinearLayout) rootView, assignTaxiInfo, buttonBook,
          centerMarker, destinationAddress, destinationAddressDescription, destinationAddressGroup,
          destinationAddressScrollview, destinationGroup, destinationSuggestions,
          dismissAssignTaxiInfo, driverNoteGroup, editDestination, editTextDriverNote,
          estimatedDistance, estimatedFare, estimatedFareTitle, estimatedGroup, estimatedTitle,
          fare, linearLayout3, luckyPrizeBanner, nearestTaxiTime, noteButton, noteGroup,
          pickingAddress, pickingAddressScrollview, pickupGuideBanner, pickupIcon,
          relativeLayoutAddressInfo, remove, scanQr, search, taxiInfoGroup, taxiNo, taxiPlate,
          taxiTypeIcon, taxiTypeName, taxiTypePager, tipAmount, tipEdit, tipGroup, trafficButton);
    }
    // Reached only through a break. getResourceName turns the int id into its full name in
    // package:type/entry form, for example com.elvivan.clientapp:id/button_book when button_book
    // is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as a NullPointerException with that name appended, e.g. "Missing required view with
    // ID: com.elvivan.clientapp:id/button_book". No partial binding is ever returned.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
