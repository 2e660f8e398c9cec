/*
 * Binds the borrower list in the activity_vcard_lending layout: an AppCompatButton, a RecyclerView
 * and a SwipeRefreshLayout under a ConstraintLayout root. Unlike the detail binding, the swipe
 * container here is a child, so bind finds it by ID like the other views. inflate feeds the
 * freshly inflated root into bind. bind either returns a complete binding or throws, naming the
 * first missing ID.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ActivityVcardLendingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton addNewBorrower;

  /**
   * Only the view reference is held; this class sets no adapter or layout manager, so the caller
   * must supply both before any rows appear.
   */
  @NonNull
  public final RecyclerView borrowers;

  /**
   * A child of the root, not the root, so getRoot and swipeContainer are different objects in this
   * binding.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  private ActivityVcardLendingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton addNewBorrower, @NonNull RecyclerView borrowers,
      @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.addNewBorrower = addNewBorrower;
    this.borrowers = borrowers;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVcardLendingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVcardLendingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false keeps the returned view the layout root even when a parent is passed; any
    // attaching happens just below.
    View root = inflater.inflate(R.layout.activity_vcard_lending, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVcardLendingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.add_new_borrower;
      AppCompatButton addNewBorrower = ViewBindings.findChildViewById(rootView, id);
      if (addNewBorrower == null) {
        break missingId;
      }

      id = R.id.borrowers;
      RecyclerView borrowers = ViewBindings.findChildViewById(rootView, id);
      if (borrowers == null) {
        break missingId;
      }

      // Looked up last, so if both borrowers and swipe_container are absent, the error names
      // borrowers.
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Casting to ConstraintLayout requires that element at the layout's top; a rootView handed
      // straight to bind must meet the same rule.
      return new ActivityVcardLendingBinding((ConstraintLayout) rootView, addNewBorrower,
          borrowers, swipeContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
