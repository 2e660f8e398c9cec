/*
 * Binds the views of the fragment_vbizcard_item layout, a ConstraintLayout root with nine TextView
 * children, to typed final fields. inflate inflates the layout, optionally attaches it, and
 * delegates to bind. bind finds each child by id and either returns a complete binding through the
 * private constructor or throws a NullPointerException naming the first id that is absent.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class FragmentVbizcardItemBinding implements ViewBinding {
  /**
   * Returned by getRoot as a ConstraintLayout; it is the same view that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView active;

  @NonNull
  public final TextView available;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final TextView locked;

  @NonNull
  public final TextView ownerFullName;

  @NonNull
  public final TextView registerPhone;

  @NonNull
  public final TextView remain;

  @NonNull
  public final TextView validTo;

  /**
   * Reachable only from bind, so no field is ever null.
   */
  private FragmentVbizcardItemBinding(@NonNull ConstraintLayout rootView, @NonNull TextView active,
      @NonNull TextView available, @NonNull TextView cardLabel, @NonNull TextView cardNo,
      @NonNull TextView locked, @NonNull TextView ownerFullName, @NonNull TextView registerPhone,
      @NonNull TextView remain, @NonNull TextView validTo) {
    this.rootView = rootView;
    this.active = active;
    this.available = available;
    this.cardLabel = cardLabel;
    this.cardNo = cardNo;
    this.locked = locked;
    this.ownerFullName = ownerFullName;
    this.registerPhone = registerPhone;
    this.remain = remain;
    this.validTo = validTo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the root view gets no container layout params and stays detached.
   */
  @NonNull
  public static FragmentVbizcardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVbizcardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false so it returns the item's own root. Attaching happens only on
    // request, and then parent must not be null.
    View root = inflater.inflate(R.layout.fragment_vbizcard_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * The child lookups do not match the root view itself, so every listed id must belong to a
   * descendant.
   */
  @NonNull
  public static FragmentVbizcardItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // Each null result jumps past the constructor to the exception below. Because the lookups run
    // from active to valid_to, a layout missing both locked and remain reports locked.
    missingId: {
      id = R.id.active;
      TextView active = ViewBindings.findChildViewById(rootView, id);
      if (active == null) {
        break missingId;
      }

      id = R.id.available;
      TextView available = ViewBindings.findChildViewById(rootView, id);
      if (available == null) {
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

      id = R.id.locked;
      TextView locked = ViewBindings.findChildViewById(rootView, id);
      if (locked == null) {
        break missingId;
      }

      id = R.id.owner_full_name;
      TextView ownerFullName = ViewBindings.findChildViewById(rootView, id);
      if (ownerFullName == null) {
        break missingId;
      }

      id = R.id.register_phone;
      TextView registerPhone = ViewBindings.findChildViewById(rootView, id);
      if (registerPhone == null) {
        break missingId;
      }

      id = R.id.remain;
      TextView remain = ViewBindings.findChildViewById(rootView, id);
      if (remain == null) {
        break missingId;
      }

      id = R.id.valid_to;
      TextView validTo = ViewBindings.findChildViewById(rootView, id);
      if (validTo == null) {
        break missingId;
      }

      // If the root is not a ConstraintLayout, this cast fails with ClassCastException after all
      // nine lookups have succeeded.
      return new FragmentVbizcardItemBinding((ConstraintLayout) rootView, active, available,
          cardLabel, cardNo, locked, ownerFullName, registerPhone, remain, validTo);
    }
    // id is the last value assigned before the break, so the message names exactly the view that
    // was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
