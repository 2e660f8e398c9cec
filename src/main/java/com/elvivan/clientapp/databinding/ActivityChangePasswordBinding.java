/*
 * Binds the four required views of the activity_change_password layout under a FrameLayout root.
 * The inflate methods build the layout and delegate to bind. bind checks confirm, newPassword,
 * oldPassword and retypePassword in that order and throws on the first that is absent.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ActivityChangePasswordBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a FrameLayout, which bind requires the passed root to be.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton confirm;

  @NonNull
  public final EditText newPassword;

  @NonNull
  public final EditText oldPassword;

  @NonNull
  public final EditText retypePassword;

  private ActivityChangePasswordBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton confirm, @NonNull EditText newPassword,
      @NonNull EditText oldPassword, @NonNull EditText retypePassword) {
    this.rootView = rootView;
    this.confirm = confirm;
    this.newPassword = newPassword;
    this.oldPassword = oldPassword;
    this.retypePassword = retypePassword;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true requires a non-null parent, because the root is added with parent.addView
   * after inflation.
   */
  @NonNull
  public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached, with parent only supplying layout params; attachment, if requested,
    // follows on the next line.
    View root = inflater.inflate(R.layout.activity_change_password, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Fails with NullPointerException on a missing id, or with ClassCastException if all four ids
   * exist but the root is not a FrameLayout.
   */
  @NonNull
  public static ActivityChangePasswordBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // With several fields absent, only the earliest in order is reported; for example, a layout
    // lacking both newPassword and retypePassword names newPassword.
    missingId: {
      id = R.id.confirm;
      AppCompatButton confirm = ViewBindings.findChildViewById(rootView, id);
      if (confirm == null) {
        break missingId;
      }

      id = R.id.newPassword;
      EditText newPassword = ViewBindings.findChildViewById(rootView, id);
      if (newPassword == null) {
        break missingId;
      }

      id = R.id.oldPassword;
      EditText oldPassword = ViewBindings.findChildViewById(rootView, id);
      if (oldPassword == null) {
        break missingId;
      }

      id = R.id.retypePassword;
      EditText retypePassword = ViewBindings.findChildViewById(rootView, id);
      if (retypePassword == null) {
        break missingId;
      }

      return new ActivityChangePasswordBinding((FrameLayout) rootView, confirm, newPassword,
          oldPassword, retypePassword);
    }
    // id is the value from the lookup that broke out of the block, so the message names exactly
    // that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
