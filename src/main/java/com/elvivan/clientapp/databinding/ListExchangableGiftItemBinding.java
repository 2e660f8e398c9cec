/*
 * Binds the list_exchangable_gift_item layout, a FrameLayout root with three child views, to typed
 * fields. inflate inflates without attaching, adds the root to parent on request and calls bind.
 * bind finds the three children in order, then either constructs the binding or throws, naming the
 * first id that was absent.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ListExchangableGiftItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton exchange;

  @NonNull
  public final TextView giftName;

  @NonNull
  public final TextView giftPointValue;

  private ListExchangableGiftItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton exchange, @NonNull TextView giftName,
      @NonNull TextView giftPointValue) {
    this.rootView = rootView;
    this.exchange = exchange;
    this.giftName = giftName;
    this.giftPointValue = giftPointValue;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExchangableGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListExchangableGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the layout root, not parent, is returned; attaching below needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.list_exchangable_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExchangableGiftItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // Checked first, so a layout lacking all three views reports exchange.
      id = R.id.exchange;
      AppCompatButton exchange = ViewBindings.findChildViewById(rootView, id);
      if (exchange == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      id = R.id.gift_point_value;
      TextView giftPointValue = ViewBindings.findChildViewById(rootView, id);
      if (giftPointValue == null) {
        break missingId;
      }

      // Another root type throws ClassCastException here, after all three lookups succeed.
      return new ListExchangableGiftItemBinding((FrameLayout) rootView, exchange, giftName,
          giftPointValue);
    }
    // getResourceName gives the package:type/entry form, so a missing gift_name yields a message
    // ending in id/gift_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
