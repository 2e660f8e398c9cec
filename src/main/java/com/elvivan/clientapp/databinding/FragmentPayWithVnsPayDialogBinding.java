/*
 * Holds typed references to the views of the fragment_pay_with_vns_pay_dialog layout, whose root
 * is a ScrollView. Both inflate overloads build the view tree from that layout and pass its root
 * to bind. bind looks up thirteen child views by ID in a fixed order and hands them, with the
 * root, to the private constructor. Callers then reach the widgets through the public final fields
 * and the whole tree through getRoot. Every field is set once in the constructor, so an instance
 * never changes which views it points to.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

/**
 * Implementing ViewBinding lets code that only knows the interface still get the root view through
 * getRoot.
 */
public final class FragmentPayWithVnsPayDialogBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ScrollView.
   */
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout addPaymentMethodGuide;

  @NonNull
  public final TextView beginTime;

  @NonNull
  public final TextView departureTimeLabel;

  @NonNull
  public final LinearLayout linkMomo;

  @NonNull
  public final TextView mobileLabel;

  @NonNull
  public final EditText paymentAmount;

  @NonNull
  public final TextView paymentAmountLabel;

  @NonNull
  public final Spinner paymentSource;

  @NonNull
  public final TextView phone;

  @NonNull
  public final AppCompatButton scanQr;

  @NonNull
  public final View separator;

  @NonNull
  public final TextView taxiNo;

  @NonNull
  public final TextView taxiNoLabel;

  /**
   * Private, so bind is the only way to get an instance, and every field comes from the same view
   * tree.
   */
  private FragmentPayWithVnsPayDialogBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout addPaymentMethodGuide, @NonNull TextView beginTime,
      @NonNull TextView departureTimeLabel, @NonNull LinearLayout linkMomo,
      @NonNull TextView mobileLabel, @NonNull EditText paymentAmount,
      @NonNull TextView paymentAmountLabel, @NonNull Spinner paymentSource, @NonNull TextView phone,
      @NonNull AppCompatButton scanQr, @NonNull View separator, @NonNull TextView taxiNo,
      @NonNull TextView taxiNoLabel) {
    this.rootView = rootView;
    this.addPaymentMethodGuide = addPaymentMethodGuide;
    this.beginTime = beginTime;
    this.departureTimeLabel = departureTimeLabel;
    this.linkMomo = linkMomo;
    this.mobileLabel = mobileLabel;
    this.paymentAmount = paymentAmount;
    this.paymentAmountLabel = paymentAmountLabel;
    this.paymentSource = paymentSource;
    this.phone = phone;
    this.scanQr = scanQr;
    this.separator = separator;
    this.taxiNo = taxiNo;
    this.taxiNoLabel = taxiNoLabel;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayWithVnsPayDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has nothing to build layout params from, so the root's layout_
    // attributes in the XML are not applied until the caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayWithVnsPayDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater make layout params that suit the
    // parent while leaving the root detached; any attaching is done just below.
    View root = inflater.inflate(R.layout.fragment_pay_with_vns_pay_dialog, parent, false);
    // When attachToParent is true, parent must not be null, or the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the root is added, so if a view is missing, the exception is thrown while
    // the root is already inside parent.
    return bind(root);
  }

  @NonNull
  public static FragmentPayWithVnsPayDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out of this labeled block to the throw below, with id still
    // holding the ID that failed. Only when all thirteen lookups succeed does control reach the
    // return. Because the checks run in order, when several views are missing only the first is
    // reported; for example, with both beginTime and phone absent, the error names beginTime.
    missingId: {
      id = R.id.add_payment_method_guide;
      LinearLayout addPaymentMethodGuide = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethodGuide == null) {
        break missingId;
      }

      id = R.id.beginTime;
      TextView beginTime = ViewBindings.findChildViewById(rootView, id);
      if (beginTime == null) {
        break missingId;
      }

      id = R.id.departure_time_label;
      TextView departureTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (departureTimeLabel == null) {
        break missingId;
      }

      id = R.id.link_momo;
      LinearLayout linkMomo = ViewBindings.findChildViewById(rootView, id);
      if (linkMomo == null) {
        break missingId;
      }

      id = R.id.mobile_label;
      TextView mobileLabel = ViewBindings.findChildViewById(rootView, id);
      if (mobileLabel == null) {
        break missingId;
      }

      id = R.id.payment_amount;
      EditText paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.payment_amount_label;
      TextView paymentAmountLabel = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmountLabel == null) {
        break missingId;
      }

      id = R.id.payment_source;
      Spinner paymentSource = ViewBindings.findChildViewById(rootView, id);
      if (paymentSource == null) {
        break missingId;
      }

      id = R.id.phone;
      TextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.scan_qr;
      AppCompatButton scanQr = ViewBindings.findChildViewById(rootView, id);
      if (scanQr == null) {
        break missingId;
      }

      id = R.id.separator;
      // Typed as plain View, so a widget of any class with this ID satisfies the lookup.
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.taxi_no;
      TextView taxiNo = ViewBindings.findChildViewById(rootView, id);
      if (taxiNo == null) {
        break missingId;
      }

      id = R.id.taxi_no_label;
      TextView taxiNoLabel = ViewBindings.findChildViewById(rootView, id);
      if (taxiNoLabel == null) {
        break missingId;
      }

      // The root is cast to ScrollView here; if the layout's root is some other class, this throws
      // ClassCastException rather than the missing-view error.
      return new FragmentPayWithVnsPayDialogBinding((ScrollView) rootView, addPaymentMethodGuide,
          beginTime, departureTimeLabel, linkMomo, mobileLabel, paymentAmount, paymentAmountLabel,
          paymentSource, phone, scanQr, separator, taxiNo, taxiNoLabel);
    }
    // getResourceName returns the full package:type/entry form of the ID, and it throws
    // Resources.NotFoundException if those resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
