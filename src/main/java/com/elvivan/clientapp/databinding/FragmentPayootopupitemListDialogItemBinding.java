/*
 * Binds the fragment_payootopupitem_list_dialog_item layout, whose LinearLayout root contains an
 * amount TextView and a discounted TextView. bind looks up those two children by ID and uses the
 * root itself for the text field, so text and getRoot return the same LinearLayout. A missing
 * child makes bind throw a NullPointerException that names the resource.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class FragmentPayootopupitemListDialogItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView discounted;

  /**
   * Despite its name, this is a LinearLayout, and it is the root view itself rather than a child.
   */
  @NonNull
  public final LinearLayout text;

  private FragmentPayootopupitemListDialogItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView amount, @NonNull TextView discounted, @NonNull LinearLayout text) {
    this.rootView = rootView;
    this.amount = amount;
    this.discounted = discounted;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPayootopupitemListDialogItemBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayootopupitemListDialogItemBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that suit the parent
    // while leaving it detached.
    View root = inflater.inflate(R.layout.fragment_payootopupitem_list_dialog_item, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayootopupitemListDialogItemBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // A null lookup breaks out to the throw with id set to the failing ID. amount is checked
    // before discounted, so amount is reported when both are absent.
    missingId: {
      id = R.id.amount;
      TextView amount = ViewBindings.findChildViewById(rootView, id);
      if (amount == null) {
        break missingId;
      }

      id = R.id.discounted;
      TextView discounted = ViewBindings.findChildViewById(rootView, id);
      if (discounted == null) {
        break missingId;
      }

      // No lookup is done here, because the root carries this ID; the cast throws
      // ClassCastException if the root is not a LinearLayout.
      LinearLayout text = (LinearLayout) rootView;

      return new FragmentPayootopupitemListDialogItemBinding((LinearLayout) rootView, amount,
          discounted, text);
    }
    // Reached only after a break, and it names the first missing view in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
