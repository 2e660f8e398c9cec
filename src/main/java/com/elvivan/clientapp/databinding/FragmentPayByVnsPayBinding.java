/*
 * Wraps the layout fragment_pay_by_vns_pay, whose root is a ConstraintLayout, exposing one image
 * view and three text views. Unlike the other bindings, it stores the root twice: privately as
 * root for getRoot, and publicly as rootView. Both hold the same object, so binding.rootView ==
 * binding.getRoot(). bind checks each child id and then builds the binding; a missing id ends in
 * an exception that names it.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class FragmentPayByVnsPayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ImageView imageView;

  /**
   * Not a child lookup. bind fills this field with the root view itself, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final TextView textView8;

  @NonNull
  public final TextView textView9;

  private FragmentPayByVnsPayBinding(@NonNull ConstraintLayout root,
      @NonNull ImageView imageView, @NonNull ConstraintLayout rootView,
      @NonNull TextView textView6, @NonNull TextView textView8, @NonNull TextView textView9) {
    this.root = root;
    this.imageView = imageView;
    this.rootView = rootView;
    this.textView6 = textView6;
    this.textView8 = textView8;
    this.textView9 = textView9;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FragmentPayByVnsPayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPayByVnsPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_pay_by_vns_pay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPayByVnsPayBinding bind(@NonNull View rootView) {
    // Stops at the first missing child view and reports its resource name.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // Named rootView2 because the parameter already uses the name rootView. It is the root
      // itself, not a child, so it gets no null check. A root that is not a ConstraintLayout
      // throws ClassCastException here, before textView6 is checked.
      ConstraintLayout rootView2 = (ConstraintLayout) rootView;

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.textView8;
      TextView textView8 = ViewBindings.findChildViewById(rootView, id);
      if (textView8 == null) {
        break missingId;
      }

      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) {
        break missingId;
      }

      // Passes the root twice, once as root and once as rootView2, so both fields refer to the
      // same ConstraintLayout.
      return new FragmentPayByVnsPayBinding((ConstraintLayout) rootView, imageView, rootView2,
          textView6, textView8, textView9);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
