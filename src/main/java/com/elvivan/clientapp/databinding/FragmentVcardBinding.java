/*
 * Binds the fragment_vcard layout to typed final fields, with a LinearLayout root that also serves
 * as the payment container. inflate inflates the layout, optionally attaches it, and delegates to
 * bind. bind looks up six child views in a fixed order and casts the root once for
 * paymentContainer. Any missing id ends the lookups with a NullPointerException naming it.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class FragmentVcardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView actionScanQr;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final TextView cardNote;

  @NonNull
  public final ImageView ownerIcon;

  /**
   * Refers to the same object as the root returned by getRoot, not to a separate child view.
   */
  @NonNull
  public final LinearLayout paymentContainer;

  @NonNull
  public final AppCompatImageView paymentIcon;

  /**
   * Private, so only bind creates instances, and only once every lookup has produced a non-null
   * view.
   */
  private FragmentVcardBinding(@NonNull LinearLayout rootView, @NonNull ImageView actionScanQr,
      @NonNull TextView cardLabel, @NonNull TextView cardNo, @NonNull TextView cardNote,
      @NonNull ImageView ownerIcon, @NonNull LinearLayout paymentContainer,
      @NonNull AppCompatImageView paymentIcon) {
    this.rootView = rootView;
    this.actionScanQr = actionScanQr;
    this.cardLabel = cardLabel;
    this.cardNo = cardNo;
    this.cardNote = cardNote;
    this.ownerIcon = ownerIcon;
    this.paymentContainer = paymentContainer;
    this.paymentIcon = paymentIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVcardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated without attaching it, and is then added to parent only when asked; parent
   * must be non-null in that case.
   */
  @NonNull
  public static FragmentVcardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_vcard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The lookups search the root's descendants only, which is why the root is cast for
   * paymentContainer instead of being looked up.
   */
  @NonNull
  public static FragmentVcardBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Lookups run from action_scan_qr to payment_icon, and a break on the first null skips the
    // rest, so only one missing id is ever reported.
    missingId: {
      id = R.id.action_scan_qr;
      ImageView actionScanQr = ViewBindings.findChildViewById(rootView, id);
      if (actionScanQr == null) {
        break missingId;
      }

      id = R.id.card_label;
      TextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      id = R.id.card_no;
      TextView cardNo = ViewBindings.findChildViewById(rootView, id);
      if (cardNo == null) {
        break missingId;
      }

      id = R.id.card_note;
      TextView cardNote = ViewBindings.findChildViewById(rootView, id);
      if (cardNote == null) {
        break missingId;
      }

      id = R.id.owner_icon;
      ImageView ownerIcon = ViewBindings.findChildViewById(rootView, id);
      if (ownerIcon == null) {
        break missingId;
      }

      // The root layout itself serves as the payment container.
      LinearLayout paymentContainer = (LinearLayout) rootView;

      // The root cast above runs before this lookup, so a root that is not a LinearLayout fails
      // with ClassCastException before a missing payment_icon could be reported.
      id = R.id.payment_icon;
      AppCompatImageView paymentIcon = ViewBindings.findChildViewById(rootView, id);
      if (paymentIcon == null) {
        break missingId;
      }

      return new FragmentVcardBinding((LinearLayout) rootView, actionScanQr, cardLabel, cardNo,
          cardNote, ownerIcon, paymentContainer, paymentIcon);
    }
    // Uses the id held when the block was left, giving a resource name in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
