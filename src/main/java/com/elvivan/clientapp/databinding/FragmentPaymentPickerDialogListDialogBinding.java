/*
 * Binds the fragment_payment_picker_dialog_list_dialog layout, whose only view is its RecyclerView
 * root. There are no child lookups, so bind checks for null and then uses the root both as getRoot
 * and as the list field.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elvivan.clientapp.R;

/**
 * 
 *     Payment method modal inner content
 */
public final class FragmentPaymentPickerDialogListDialogBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView list;

  /**
   * rootView and list always refer to the same RecyclerView.
   */
  private FragmentPaymentPickerDialogListDialogBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.list = list;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPaymentPickerDialogListDialogBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPaymentPickerDialogListDialogBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_payment_picker_dialog_list_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPaymentPickerDialogListDialogBinding bind(@NonNull View rootView) {
    // No lookup touches rootView before the cast, and casting null succeeds, so without this check
    // a null root would produce a binding whose fields are null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a RecyclerView.
    return new FragmentPaymentPickerDialogListDialogBinding((RecyclerView) rootView,
        (RecyclerView) rootView);
  }
}
