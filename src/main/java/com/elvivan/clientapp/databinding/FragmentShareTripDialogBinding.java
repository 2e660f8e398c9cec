/*
 * Binds the share-trip dialog layout to an EditText and an ImageButton under a LinearLayout root.
 * inflate builds the tree and optionally attaches it. bind then looks up editTextUsername and
 * pick_contact in that order and returns an instance, or throws naming the first missing ID.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class FragmentShareTripDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText editTextUsername;

  @NonNull
  public final ImageButton pickContact;

  /**
   * Private; bind passes in views it has already found.
   */
  private FragmentShareTripDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextUsername, @NonNull ImageButton pickContact) {
    this.rootView = rootView;
    this.editTextUsername = editTextUsername;
    this.pickContact = pickContact;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentShareTripDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentShareTripDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When given, the parent only supplies layout params here; a true attachToParent needs it to
    // be non-null.
    View root = inflater.inflate(R.layout.fragment_share_trip_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentShareTripDialogBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.editTextUsername;
      EditText editTextUsername = ViewBindings.findChildViewById(rootView, id);
      if (editTextUsername == null) {
        break missingId;
      }

      id = R.id.pick_contact;
      ImageButton pickContact = ViewBindings.findChildViewById(rootView, id);
      if (pickContact == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new FragmentShareTripDialogBinding((LinearLayout) rootView, editTextUsername,
          pickContact);
    }
    // If editTextUsername is absent, pick_contact is never looked up, so editTextUsername is the
    // name reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
