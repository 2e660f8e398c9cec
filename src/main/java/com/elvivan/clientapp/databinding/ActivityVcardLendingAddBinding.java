/*
 * Binds the form in the activity_vcard_lending_add layout, whose root is a ConstraintLayout. It
 * exposes two AppCompatButtons, an EditText, a TableLayout and a TextView as final fields. inflate
 * builds the tree and passes the root to bind. bind looks up the five children by ID in a fixed
 * order and throws on the first one it cannot find. The private constructor only stores what bind
 * found.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ActivityVcardLendingAddBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button3;

  /**
   * Typed as an AppCompatButton, not an input field, so the layout must declare a button under
   * this ID or bind throws ClassCastException.
   */
  @NonNull
  public final AppCompatButton expirationDate;

  @NonNull
  public final EditText mobile;

  @NonNull
  public final TableLayout tableLayout2;

  @NonNull
  public final TextView textView3;

  /**
   * Arguments are stored in the order bind passes them. Swapping the two AppCompatButton
   * parameters would still compile but would wire the wrong fields.
   */
  private ActivityVcardLendingAddBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton button3, @NonNull AppCompatButton expirationDate,
      @NonNull EditText mobile, @NonNull TableLayout tableLayout2, @NonNull TextView textView3) {
    this.rootView = rootView;
    this.button3 = button3;
    this.expirationDate = expirationDate;
    this.mobile = mobile;
    this.tableLayout2 = tableLayout2;
    this.textView3 = textView3;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVcardLendingAddBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVcardLendingAddBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, if given, supplies layout params only. root stays the layout's own top view,
    // which bind then casts to ConstraintLayout.
    View root = inflater.inflate(R.layout.activity_vcard_lending_add, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVcardLendingAddBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so a break leaves the failing one for the error
    // message.
    int id;
    missingId: {
      id = R.id.button3;
      AppCompatButton button3 = ViewBindings.findChildViewById(rootView, id);
      if (button3 == null) {
        break missingId;
      }

      id = R.id.expiration_date;
      AppCompatButton expirationDate = ViewBindings.findChildViewById(rootView, id);
      if (expirationDate == null) {
        break missingId;
      }

      // IDs are resolved only under this root, so other layouts that also use the name mobile do
      // not interfere.
      id = R.id.mobile;
      EditText mobile = ViewBindings.findChildViewById(rootView, id);
      if (mobile == null) {
        break missingId;
      }

      id = R.id.tableLayout2;
      TableLayout tableLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (tableLayout2 == null) {
        break missingId;
      }

      id = R.id.textView3;
      TextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      return new ActivityVcardLendingAddBinding((ConstraintLayout) rootView, button3,
          expirationDate, mobile, tableLayout2, textView3);
    }
    // Example: if every view but expiration_date is present, the second lookup breaks and the
    // message ends in id/expiration_date.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
