/*
 * Binds the borrowing-card list screen's layout, keeping its swipe-to-refresh container and the
 * RecyclerView that shows the list. Each inflate overload hands the inflated root to bind. bind
 * looks up the two children in a fixed order and builds the binding only when both exist;
 * otherwise it throws, naming the first missing id.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ActivityVbizBorrowingCardListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final RecyclerView vbizBorrowingCardList;

  /**
   * Only bind calls this, so both public fields are non-null and never change after construction.
   */
  private ActivityVbizBorrowingCardListBinding(@NonNull FrameLayout rootView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull RecyclerView vbizBorrowingCardList) {
    this.rootView = rootView;
    this.swipeContainer = swipeContainer;
    this.vbizBorrowingCardList = vbizBorrowingCardList;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVbizBorrowingCardListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVbizBorrowingCardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed for its layout parameters only; with attachToParent true and a null
    // parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_vbiz_borrowing_card_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVbizBorrowingCardListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // swipe_container is checked first, so if both views are absent the exception names
      // swipe_container, not the list.
      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      id = R.id.vbiz_borrowing_card_list;
      RecyclerView vbizBorrowingCardList = ViewBindings.findChildViewById(rootView, id);
      if (vbizBorrowingCardList == null) {
        break missingId;
      }

      // The root must be a FrameLayout or the cast throws ClassCastException.
      return new ActivityVbizBorrowingCardListBinding((FrameLayout) rootView, swipeContainer,
          vbizBorrowingCardList);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, a missing list gives the message "Missing required view with ID: " plus the
    // full name ending in id/vbiz_borrowing_card_list.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
