/*
 * Binds a BookingActivity's views and two click handlers through Butter Knife, then releases them
 * in unbind. Every lookup here is required, so a missing id throws while the constructor runs. The
 * music button and cancel button are stored both in the activity's fields and in this binding's
 * own view fields, which unbind uses to remove their listeners. The class is not final and unbind
 * carries @CallSuper, so a subclass overriding unbind has to call this one.
 */
package com.elvivan.clientapp.views.activities;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.elvivan.clientapp.R;

public class BookingActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as its guard against a second call.
   */
  private BookingActivity target;

  private View musicButtonView;
  
  private View cancelBookingView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must be set before
   * this runs.
   */
  @UiThread
  public BookingActivity_ViewBinding(BookingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BookingActivity_ViewBinding(final BookingActivity target, View source) {
    this.target = target;

    View view;
    target.textViewAddress = Utils.findRequiredViewAsType(source, R.id.textViewAddress, "field 'textViewAddress'", TextView.class);
    target.textViewPickingTime = Utils.findRequiredViewAsType(source, R.id.textViewPickingTime, "field 'textViewPickingTime'", TextView.class);
    target.textViewTaxiType = Utils.findRequiredViewAsType(source, R.id.textViewTaxiType, "field 'textViewTaxiType'", TextView.class);
    // The description names both the field and the method, so an error for a missing view reports
    // both uses.
    view = Utils.findRequiredView(source, R.id.musicButton, "field 'mMusicButton' and method 'onMusicButtonClicked'");
    target.mMusicButton = Utils.castView(view, R.id.musicButton, "field 'mMusicButton'", ImageButton.class);
    musicButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMusicButtonClicked(p0);
      }
    });
    target.mDropOffAddress = Utils.findRequiredViewAsType(source, R.id.drop_off_address, "field 'mDropOffAddress'", TextView.class);
    // Bound as an untyped View, so any view class with this id is accepted.
    target.mDropOffAddressGroup = Utils.findRequiredView(source, R.id.drop_off_address_group, "field 'mDropOffAddressGroup'");
    target.mCountdownTextView = Utils.findRequiredViewAsType(source, R.id.countdown, "field 'mCountdownTextView'", TextView.class);
    // The same found view serves as the activity's Button field and as the click source, stored
    // again below for unbind.
    view = Utils.findRequiredView(source, R.id.cancelBooking, "field 'mCancelBookingButton' and method 'onCancelBooking'");
    target.mCancelBookingButton = Utils.castView(view, R.id.cancelBooking, "field 'mCancelBookingButton'", Button.class);
    cancelBookingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelBooking(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookingActivity target = this.target;
    // Throws on the second call, since the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textViewAddress = null;
    target.textViewPickingTime = null;
    target.textViewTaxiType = null;
    target.mMusicButton = null;
    target.mDropOffAddress = null;
    target.mDropOffAddressGroup = null;
    target.mCountdownTextView = null;
    target.mCancelBookingButton = null;

    // Removing listeners stops clicks from reaching the activity after its fields have been
    // nulled.
    musicButtonView.setOnClickListener(null);
    musicButtonView = null;
    cancelBookingView.setOnClickListener(null);
    cancelBookingView = null;
  }
}
