/*
 * Binds the priority-choice dialog layout to two AppCompatButton fields and a message TextView.
 * inflate creates the tree from its layout, attaches it to parent only when asked, and passes the
 * root to bind. bind resolves default_button, message and sub_button in that order. It either
 * returns a populated instance or throws naming the first missing ID. The root must be a
 * LinearLayout.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class FragmentPriorityChoiceDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatButton defaultButton;

  @NonNull
  public final TextView message;

  @NonNull
  public final AppCompatButton subButton;

  /**
   * Private, so instances come only from bind, after all three views have been found.
   */
  private FragmentPriorityChoiceDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatButton defaultButton, @NonNull TextView message,
      @NonNull AppCompatButton subButton) {
    this.rootView = rootView;
    this.defaultButton = defaultButton;
    this.message = message;
    this.subButton = subButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPriorityChoiceDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPriorityChoiceDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A true attachToParent with a null parent makes addView throw; false leaves attaching to the
    // caller.
    View root = inflater.inflate(R.layout.fragment_priority_choice_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPriorityChoiceDialogBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.default_button;
      AppCompatButton defaultButton = ViewBindings.findChildViewById(rootView, id);
      if (defaultButton == null) {
        break missingId;
      }

      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      id = R.id.sub_button;
      AppCompatButton subButton = ViewBindings.findChildViewById(rootView, id);
      if (subButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the layout's root is not a LinearLayout.
      return new FragmentPriorityChoiceDialogBinding((LinearLayout) rootView, defaultButton,
          message, subButton);
    }
    // Reports the ID of the lookup that broke out. For example, when default_button and message
    // are present but sub_button is absent, the message names sub_button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
