/*
 * Connects the booking screen's layout to the fragment. Each required view is looked up by id in
 * the given root, cast to its field type and stored on the fragment, and clickable views get
 * listeners that forward to the matching fragment method. The constructor must run on the UI
 * thread with a root that contains every id, because a required view that is missing or of the
 * wrong type throws. Views that have listeners are also kept here so unbind() can detach those
 * listeners and clear the fragment's fields; unbinding is allowed only once.
 */
package com.elvivan.clientapp.views.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.compose.ui.platform.ComposeView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivan.clientapp.R;

public class NewBookingFragment_ViewBinding implements Unbinder {
  /**
   * This is the fragment being filled; unbind() sets it to null, which is how a second unbind()
   * call is detected.
   */
  private NewBookingFragment target;

  /**
   * Views from here on are kept only so unbind() can remove their click listeners; the fragment's
   * own fields are cleared separately.
   */
  private View pickingAddressView;

  private View buttonBookView;

  private View destinationGroupView;

  private View removeView;

  private View noteButtonView;

  private View scanQrView;

  private View trafficButtonView;

  /**
   * The dismiss, tip-edit and search views have no fragment field, so these references are the
   * only handle to them.
   */
  private View dismissAssignTaxiInfoView;

  private View tipEditView;

  private View searchView;

  @UiThread
  public NewBookingFragment_ViewBinding(final NewBookingFragment target, View source) {
    this.target = target;

    // This is reused for each view that needs both a field and a listener.
    View view;
    // The description string is used only in the exception message if the id is absent from
    // source.
    view = Utils.findRequiredView(source, R.id.picking_address, "field 'mPickingAddressTextView' and method 'onSearchClick'");
    // castView throws instead of storing a view whose class is not a TextView.
    target.mPickingAddressTextView = Utils.castView(view, R.id.picking_address, "field 'mPickingAddressTextView'", TextView.class);
    pickingAddressView = view;
    // DebouncingOnClickListener drops clicks that repeat in quick succession, so a fast double tap
    // reaches onSearchClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.button_book, "field 'mButtonBook' and method 'onButtonBookClick'");
    target.mButtonBook = Utils.castView(view, R.id.button_book, "field 'mButtonBook'", Button.class);
    buttonBookView = view;
    // The book button uses the same debouncing, so a rapid second tap does not run
    // onButtonBookClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onButtonBookClick(v);
      }
    });
    // Fields without a listener use findRequiredViewAsType, which does the lookup and the cast in
    // one step.
    target.nearestTaxiTime = Utils.findRequiredViewAsType(source, R.id.nearest_taxi_time, "field 'nearestTaxiTime'", TextView.class);
    target.mTaxiTypePager = Utils.findRequiredViewAsType(source, R.id.taxi_type_pager, "field 'mTaxiTypePager'", ViewPager.class);
    // The whole destination row takes clicks, separately from the remove button bound below.
    view = Utils.findRequiredView(source, R.id.destination_group, "field 'mDestinationGroupLayout' and method 'onDestinationGroupClicked'");
    target.mDestinationGroupLayout = Utils.castView(view, R.id.destination_group, "field 'mDestinationGroupLayout'", LinearLayout.class);
    destinationGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDestinationGroupClicked(v);
      }
    });
    target.mDestinationAddressTextView = Utils.findRequiredViewAsType(source, R.id.destination_address, "field 'mDestinationAddressTextView'", TextView.class);
    target.mDestinationAddressScrollView = Utils.findRequiredViewAsType(source, R.id.destination_address_scrollview, "field 'mDestinationAddressScrollView'", HorizontalScrollView.class);
    target.mDestinationAddressGroup = Utils.findRequiredViewAsType(source, R.id.destination_address_group, "field 'mDestinationAddressGroup'", LinearLayout.class);
    target.mDestinationAddressDescriptionView = Utils.findRequiredViewAsType(source, R.id.destination_address_description, "field 'mDestinationAddressDescriptionView'", TextView.class);
    // The remove button gets its own listener, so its clicks go to onRemoveDestinationClicked.
    view = Utils.findRequiredView(source, R.id.remove, "field 'mRemoveDestinationButton' and method 'onRemoveDestinationClicked'");
    target.mRemoveDestinationButton = Utils.castView(view, R.id.remove, "field 'mRemoveDestinationButton'", ImageView.class);
    removeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRemoveDestinationClicked(v);
      }
    });
    target.mEditDestinationButton = Utils.findRequiredViewAsType(source, R.id.edit_destination, "field 'mEditDestinationButton'", ImageView.class);
    target.mEstimatedGroup = Utils.findRequiredViewAsType(source, R.id.estimated_group, "field 'mEstimatedGroup'", RelativeLayout.class);
    target.mEstimatedDistanceTextView = Utils.findRequiredViewAsType(source, R.id.estimated_distance, "field 'mEstimatedDistanceTextView'", TextView.class);
    // Bound as a plain View, so any widget type with this id is accepted.
    target.mAssignTaxiInfoView = Utils.findRequiredView(source, R.id.assign_taxi_info, "field 'mAssignTaxiInfoView'");
    target.mTaxiTypeNameTextView = Utils.findRequiredViewAsType(source, R.id.taxi_type_name, "field 'mTaxiTypeNameTextView'", TextView.class);
    target.mTaxiTypeIcon = Utils.findRequiredViewAsType(source, R.id.taxi_type_icon, "field 'mTaxiTypeIcon'", ImageView.class);
    target.mTaxiPlateTextView = Utils.findRequiredViewAsType(source, R.id.taxi_plate, "field 'mTaxiPlateTextView'", TextView.class);
    target.mTaxiNoTextView = Utils.findRequiredViewAsType(source, R.id.taxi_no, "field 'mTaxiNoTextView'", TextView.class);
    target.mTaxiFare = Utils.findRequiredViewAsType(source, R.id.fare, "field 'mTaxiFare'", TextView.class);
    target.mEditTextDriverNote = Utils.findRequiredViewAsType(source, R.id.editTextDriverNote, "field 'mEditTextDriverNote'", EditText.class);
    // The note button is both stored on the fragment and wired to onNoteButtonClicked.
    view = Utils.findRequiredView(source, R.id.note_button, "field 'mNoteButton' and method 'onNoteButtonClicked'");
    target.mNoteButton = Utils.castView(view, R.id.note_button, "field 'mNoteButton'", ImageView.class);
    noteButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNoteButtonClicked(v);
      }
    });
    target.mEstimatedFare = Utils.findRequiredViewAsType(source, R.id.estimated_fare, "field 'mEstimatedFare'", TextView.class);
    target.mEstimatedTitle = Utils.findRequiredViewAsType(source, R.id.estimated_title, "field 'mEstimatedTitle'", TextView.class);
    target.mTipAmountView = Utils.findRequiredViewAsType(source, R.id.tip_amount, "field 'mTipAmountView'", TextView.class);
    // Like the assign-info view, the tip group is bound untyped.
    target.mTipGroup = Utils.findRequiredView(source, R.id.tip_group, "field 'mTipGroup'");
    target.mDestinationSuggestions = Utils.findRequiredViewAsType(source, R.id.destination_suggestions, "field 'mDestinationSuggestions'", RecyclerView.class);
    // The scan button is stored as a Button, so a different widget with this id would fail the
    // cast.
    view = Utils.findRequiredView(source, R.id.scan_qr, "field 'mScanQrButton' and method 'onScanQrButtonClicked'");
    target.mScanQrButton = Utils.castView(view, R.id.scan_qr, "field 'mScanQrButton'", Button.class);
    scanQrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onScanQrButtonClicked(v);
      }
    });
    // ToggleButton flips its own checked state before the click listener runs, so
    // onTrafficButtonClicked sees the new state.
    view = Utils.findRequiredView(source, R.id.trafficButton, "field 'mTrafficButton' and method 'onTrafficButtonClicked'");
    target.mTrafficButton = Utils.castView(view, R.id.trafficButton, "field 'mTrafficButton'", ToggleButton.class);
    trafficButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTrafficButtonClicked(v);
      }
    });
    // Only the two ComposeView containers are bound here, not their content.
    target.mPickupGuideBanner = Utils.findRequiredViewAsType(source, R.id.pickup_guide_banner, "field 'mPickupGuideBanner'", ComposeView.class);
    target.mLuckyPrizeBanner = Utils.findRequiredViewAsType(source, R.id.lucky_prize_banner, "field 'mLuckyPrizeBanner'", ComposeView.class);
    // This is a listener-only binding: no fragment field is set, so the description names just the
    // method.
    view = Utils.findRequiredView(source, R.id.dismiss_assign_taxi_info, "method 'OnDimissAssignTaxiInfoClicked'");
    dismissAssignTaxiInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnDimissAssignTaxiInfoClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tip_edit, "method 'onTipEditClicked'");
    tipEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTipEditClicked(v);
      }
    });
    // This is a second view that also calls onSearchClick, alongside the pickup address text.
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NewBookingFragment target = this.target;
    // A second call fails fast here because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // This is cleared before the fields so the binding stops holding the fragment.
    this.target = null;

    // Nulling the fragment's view fields lets the discarded view hierarchy go; any fragment code
    // touching them afterwards sees null.
    target.mPickingAddressTextView = null;
    target.mButtonBook = null;
    target.nearestTaxiTime = null;
    target.mTaxiTypePager = null;
    target.mDestinationGroupLayout = null;
    target.mDestinationAddressTextView = null;
    target.mDestinationAddressScrollView = null;
    target.mDestinationAddressGroup = null;
    target.mDestinationAddressDescriptionView = null;
    target.mRemoveDestinationButton = null;
    target.mEditDestinationButton = null;
    target.mEstimatedGroup = null;
    target.mEstimatedDistanceTextView = null;
    target.mAssignTaxiInfoView = null;
    target.mTaxiTypeNameTextView = null;
    target.mTaxiTypeIcon = null;
    target.mTaxiPlateTextView = null;
    target.mTaxiNoTextView = null;
    target.mTaxiFare = null;
    target.mEditTextDriverNote = null;
    target.mNoteButton = null;
    target.mEstimatedFare = null;
    target.mEstimatedTitle = null;
    target.mTipAmountView = null;
    target.mTipGroup = null;
    target.mDestinationSuggestions = null;
    target.mScanQrButton = null;
    target.mTrafficButton = null;
    target.mPickupGuideBanner = null;
    target.mLuckyPrizeBanner = null;

    // Each listener is removed first, since its anonymous class holds the fragment, and then the
    // view reference is dropped.
    pickingAddressView.setOnClickListener(null);
    pickingAddressView = null;
    buttonBookView.setOnClickListener(null);
    buttonBookView = null;
    destinationGroupView.setOnClickListener(null);
    destinationGroupView = null;
    removeView.setOnClickListener(null);
    removeView = null;
    noteButtonView.setOnClickListener(null);
    noteButtonView = null;
    scanQrView.setOnClickListener(null);
    scanQrView = null;
    trafficButtonView.setOnClickListener(null);
    trafficButtonView = null;
    dismissAssignTaxiInfoView.setOnClickListener(null);
    dismissAssignTaxiInfoView = null;
    tipEditView.setOnClickListener(null);
    tipEditView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
