/*
 * Binds the fragment_phone_input_dialog layout, whose root is a LinearLayout, to three EditText
 * fields and one TextView. inflate builds the tree and calls bind. bind looks up deptName,
 * fullName, message and phone by ID in that order. If every view is found, they go to the private
 * constructor; otherwise bind throws a NullPointerException naming the first ID that was not
 * found. Each field is final, so a binding always points at the views of the tree it was built
 * from.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

/**
 * Implementing ViewBinding lets code that only knows the interface get the root through getRoot.
 */
public final class FragmentPhoneInputDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EditText deptName;

  @NonNull
  public final EditText fullName;

  @NonNull
  public final TextView message;

  @NonNull
  public final EditText phone;

  /**
   * Private, so callers must go through bind or inflate, which make sure every view was found.
   */
  private FragmentPhoneInputDialogBinding(@NonNull LinearLayout rootView,
      @NonNull EditText deptName, @NonNull EditText fullName, @NonNull TextView message,
      @NonNull EditText phone) {
    this.rootView = rootView;
    this.deptName = deptName;
    this.fullName = fullName;
    this.message = message;
    this.phone = phone;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPhoneInputDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPhoneInputDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false gives the root layout params that suit the parent
    // while leaving it detached.
    View root = inflater.inflate(R.layout.fragment_phone_input_dialog, parent, false);
    // When attachToParent is true, parent must not be null, or addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPhoneInputDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out to the throw, with id holding the failing ID. Because the
    // lookups run in a fixed order, if both fullName and phone are missing, only fullName is
    // reported.
    missingId: {
      id = R.id.deptName;
      EditText deptName = ViewBindings.findChildViewById(rootView, id);
      if (deptName == null) {
        break missingId;
      }

      id = R.id.fullName;
      EditText fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The root is cast to LinearLayout here; a root of another class throws ClassCastException
      // instead of the missing-view error.
      return new FragmentPhoneInputDialogBinding((LinearLayout) rootView, deptName, fullName,
          message, phone);
    }
    // getResourceName gives the full package:type/entry name, and it throws
    // Resources.NotFoundException if these resources do not know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
