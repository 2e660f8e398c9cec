/*
 * Wraps the view tree of layout activity_add_new_favorite_place and exposes its eleven id-tagged
 * views as typed final fields. Callers get an instance either from inflate, which builds the tree
 * and then hands it to bind, or from bind directly on a tree they already have. bind resolves
 * every id before constructing anything, so a returned object never holds a null view. The first
 * id it cannot find ends the call with a NullPointerException that carries that id's resource
 * name.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.elvivan.clientapp.R;

/**
 * Holds the root plus one field per looked-up view. Field names follow the layout ids in camel
 * case, so address_right_icon becomes addressRightIcon and btn_confirm_remove becomes
 * btnConfirmRemove.
 */
public final class ActivityAddNewFavoritePlaceBinding implements ViewBinding {
  /**
   * Typed FrameLayout because bind casts the root to that class. It is read only through getRoot.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton add;

  @NonNull
  public final TextView address;

  @NonNull
  public final TextView addressLabel;

  @NonNull
  public final ImageView addressRightIcon;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnConfirmRemove;

  @NonNull
  public final TextView confirmationMessage;

  @NonNull
  public final LinearLayout confirmationOverlay;

  @NonNull
  public final TextView confirmationTitle;

  @NonNull
  public final EditText name;

  @NonNull
  public final MaterialButton remove;

  /**
   * Private, so instances come only from bind, after every argument has been checked non-null.
   */
  private ActivityAddNewFavoritePlaceBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton add, @NonNull TextView address, @NonNull TextView addressLabel,
      @NonNull ImageView addressRightIcon, @NonNull Button btnCancel,
      @NonNull Button btnConfirmRemove, @NonNull TextView confirmationMessage,
      @NonNull LinearLayout confirmationOverlay, @NonNull TextView confirmationTitle,
      @NonNull EditText name, @NonNull MaterialButton remove) {
    this.rootView = rootView;
    this.add = add;
    this.address = address;
    this.addressLabel = addressLabel;
    this.addressRightIcon = addressRightIcon;
    this.btnCancel = btnCancel;
    this.btnConfirmRemove = btnConfirmRemove;
    this.confirmationMessage = confirmationMessage;
    this.confirmationOverlay = confirmationOverlay;
    this.confirmationTitle = confirmationTitle;
    this.name = name;
    this.remove = remove;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddNewFavoritePlaceBinding inflate(@NonNull LayoutInflater inflater) {
    // No container is given, so the root gets no layout params from one and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddNewFavoritePlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout params suited to it, but attaching is
    // always deferred to the addView below. When attachToParent is true, parent must be non-null,
    // or addView fails with a NullPointerException.
    View root = inflater.inflate(R.layout.activity_add_new_favorite_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddNewFavoritePlaceBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported by name.
    int id;
    // Any failed lookup breaks past the return to the throw, with id still holding the id that
    // failed. Lookups run in this fixed order, so if both name and remove are absent, the error
    // names name.
    missingId: {
      id = R.id.add;
      // findChildViewById is generic in its return type, so the declared local type decides the
      // cast. A view with this id but of an incompatible class fails with ClassCastException here,
      // not with the missing-view error.
      AppCompatButton add = ViewBindings.findChildViewById(rootView, id);
      if (add == null) {
        break missingId;
      }

      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) {
        break missingId;
      }

      id = R.id.address_label;
      TextView addressLabel = ViewBindings.findChildViewById(rootView, id);
      if (addressLabel == null) {
        break missingId;
      }

      id = R.id.address_right_icon;
      ImageView addressRightIcon = ViewBindings.findChildViewById(rootView, id);
      if (addressRightIcon == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm_remove;
      Button btnConfirmRemove = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirmRemove == null) {
        break missingId;
      }

      id = R.id.confirmation_message;
      TextView confirmationMessage = ViewBindings.findChildViewById(rootView, id);
      if (confirmationMessage == null) {
        break missingId;
      }

      id = R.id.confirmation_overlay;
      LinearLayout confirmationOverlay = ViewBindings.findChildViewById(rootView, id);
      if (confirmationOverlay == null) {
        break missingId;
      }

      id = R.id.confirmation_title;
      TextView confirmationTitle = ViewBindings.findChildViewById(rootView, id);
      if (confirmationTitle == null) {
        break missingId;
      }

      id = R.id.name;
      EditText name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.remove;
      MaterialButton remove = ViewBindings.findChildViewById(rootView, id);
      if (remove == null) {
        break missingId;
      }

      // Reached only when all eleven lookups succeeded. The cast throws ClassCastException if the
      // root is not a FrameLayout.
      return new ActivityAddNewFavoritePlaceBinding((FrameLayout) rootView, add, address,
          addressLabel, addressRightIcon, btnCancel, btnConfirmRemove, confirmationMessage,
          confirmationOverlay, confirmationTitle, name, remove);
    }
    // getResourceName gives the package:type/entry form of the id, so the message names the layout
    // id instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
