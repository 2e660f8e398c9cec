/*
 * Binds the tip dialog layout, whose root is a ConstraintLayout, to six required child views held
 * in final fields: four text views, an image and an editable text field. Inflating goes through
 * bind, which finds each view by id in a fixed order and throws on the first one it cannot find. A
 * returned binding therefore never has a null field.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class FragmentTipDialogBinding implements ViewBinding {
  /**
   * Root of the dialog layout, returned by getRoot with its ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView add10k;

  @NonNull
  public final TextView add1k;

  @NonNull
  public final TextView add5k;

  @NonNull
  public final ImageView reverse;

  @NonNull
  public final TextView textView10;

  @NonNull
  public final EditText tipAmount;

  private FragmentTipDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView add10k,
      @NonNull TextView add1k, @NonNull TextView add5k, @NonNull ImageView reverse,
      @NonNull TextView textView10, @NonNull EditText tipAmount) {
    this.rootView = rootView;
    this.add10k = add10k;
    this.add1k = add1k;
    this.add5k = add5k;
    this.reverse = reverse;
    this.textView10 = textView10;
    this.tipAmount = tipAmount;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTipDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, so the parent only supplies layout parameters, then adds the root
   * to parent when asked. Passing true with a null parent fails at addView.
   */
  @NonNull
  public static FragmentTipDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_tip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks views up in the order add10k, add1k, add5k, reverse, textView10, tip_amount. If both
   * add1k and tip_amount are absent, only add1k is reported, because the block is left at the
   * first failure.
   */
  @NonNull
  public static FragmentTipDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.add10k;
      TextView add10k = ViewBindings.findChildViewById(rootView, id);
      if (add10k == null) {
        break missingId;
      }

      id = R.id.add1k;
      TextView add1k = ViewBindings.findChildViewById(rootView, id);
      if (add1k == null) {
        break missingId;
      }

      id = R.id.add5k;
      TextView add5k = ViewBindings.findChildViewById(rootView, id);
      if (add5k == null) {
        break missingId;
      }

      id = R.id.reverse;
      ImageView reverse = ViewBindings.findChildViewById(rootView, id);
      if (reverse == null) {
        break missingId;
      }

      id = R.id.textView10;
      TextView textView10 = ViewBindings.findChildViewById(rootView, id);
      if (textView10 == null) {
        break missingId;
      }

      id = R.id.tip_amount;
      // A view of another type under tip_amount makes this assignment throw ClassCastException
      // rather than reaching the missing-view message.
      EditText tipAmount = ViewBindings.findChildViewById(rootView, id);
      if (tipAmount == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the ConstraintLayout cast assumes the layout
      // root has that type.
      return new FragmentTipDialogBinding((ConstraintLayout) rootView, add10k, add1k, add5k,
          reverse, textView10, tipAmount);
    }
    // Turns the integer id of the first missing view into its resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
