/*
 * Gives typed access to a borrower row: a root LinearLayout holding a borrower account TextView
 * and an initialize pin TextView. The inflate overloads inflate the row and pass its root to bind,
 * which can also bind an existing view. A returned binding always has both fields set, because
 * bind throws if either is absent.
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

public final class VcardBorrowerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView borrowerAccount;

  @NonNull
  public final TextView initializePin;

  private VcardBorrowerItemBinding(@NonNull LinearLayout rootView,
      @NonNull TextView borrowerAccount, @NonNull TextView initializePin) {
    this.rootView = rootView;
    this.borrowerAccount = borrowerAccount;
    this.initializePin = initializePin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VcardBorrowerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VcardBorrowerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The row is inflated detached; the optional addView below attaches it, and that requires a
    // non-null parent.
    View root = inflater.inflate(R.layout.vcard_borrower_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VcardBorrowerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Lookups run borrower_account first, so if both views are missing the error names
    // borrower_account.
    missingId: {
      id = R.id.borrower_account;
      TextView borrowerAccount = ViewBindings.findChildViewById(rootView, id);
      if (borrowerAccount == null) {
        break missingId;
      }

      id = R.id.initialize_pin;
      TextView initializePin = ViewBindings.findChildViewById(rootView, id);
      if (initializePin == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; a root of a different type throws ClassCastException.
      return new VcardBorrowerItemBinding((LinearLayout) rootView, borrowerAccount, initializePin);
    }
    // id still holds whichever lookup failed, and here it becomes a readable resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
