/*
 * Wraps the views of the list_exchanged_gift_item layout, which is a RelativeLayout root holding
 * one AppCompatButton and four TextViews. Both inflate overloads inflate the layout and pass its
 * root to bind. bind finds each child by id and only then calls the private constructor. The
 * public final fields are set once there, so a binding always refers to one fixed view tree. If
 * the layout lacks any of the five ids, bind throws rather than returning a partial binding.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ListExchangedGiftItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton apply;

  @NonNull
  public final TextView couponCode;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final TextView expiredOn;

  @NonNull
  public final TextView giftName;

  private ListExchangedGiftItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton apply, @NonNull TextView couponCode,
      @NonNull TextView discountValue, @NonNull TextView expiredOn, @NonNull TextView giftName) {
    this.rootView = rootView;
    this.apply = apply;
    this.couponCode = couponCode;
    this.discountValue = discountValue;
    this.expiredOn = expiredOn;
    this.giftName = giftName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListExchangedGiftItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left detached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListExchangedGiftItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater returns the layout's own root instead of parent. When
    // parent is given it only supplies layout params, and attaching is done separately below.
    View root = inflater.inflate(R.layout.list_exchanged_gift_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListExchangedGiftItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // Lookups run in field order and stop at the first missing view, so the ids after it are
      // never checked.
      id = R.id.apply;
      AppCompatButton apply = ViewBindings.findChildViewById(rootView, id);
      if (apply == null) {
        break missingId;
      }

      id = R.id.coupon_code;
      TextView couponCode = ViewBindings.findChildViewById(rootView, id);
      if (couponCode == null) {
        break missingId;
      }

      id = R.id.discount_value;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.expired_on;
      TextView expiredOn = ViewBindings.findChildViewById(rootView, id);
      if (expiredOn == null) {
        break missingId;
      }

      id = R.id.gift_name;
      TextView giftName = ViewBindings.findChildViewById(rootView, id);
      if (giftName == null) {
        break missingId;
      }

      // The cast happens only after all five children are found; a root that is not a
      // RelativeLayout throws ClassCastException here.
      return new ListExchangedGiftItemBinding((RelativeLayout) rootView, apply, couponCode,
          discountValue, expiredOn, giftName);
    }
    // The message carries the full resource name; for example, a missing apply view gives one
    // ending in :id/apply.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
