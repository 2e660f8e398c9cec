/*
 * Binds the promotion dialog layout: two AppCompatButtons, a TabLayout and a ViewPager2 become
 * public fields under a FrameLayout root. inflate builds the tree, attaches it on request and
 * calls bind. bind finds close, indicator, pager and view_more in that order and hands them to the
 * private constructor, or throws naming the first ID it could not find. The class only holds
 * references; it does not connect the TabLayout to the pager.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.elvivan.clientapp.R;

public final class FragmentPromotionDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton close;

  @NonNull
  public final TabLayout indicator;

  @NonNull
  public final ViewPager2 pager;

  @NonNull
  public final AppCompatButton viewMore;

  /**
   * bind has checked each argument for null before this runs.
   */
  private FragmentPromotionDialogBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatButton close, @NonNull TabLayout indicator, @NonNull ViewPager2 pager,
      @NonNull AppCompatButton viewMore) {
    this.rootView = rootView;
    this.close = close;
    this.indicator = indicator;
    this.pager = pager;
    this.viewMore = viewMore;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentPromotionDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentPromotionDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater give the root layout params
    // without adding it. A true attachToParent then needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_promotion_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentPromotionDialogBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.close;
      AppCompatButton close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.indicator;
      TabLayout indicator = ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.view_more;
      AppCompatButton viewMore = ViewBindings.findChildViewById(rootView, id);
      if (viewMore == null) {
        break missingId;
      }

      // All four views were found. The cast fails with ClassCastException if the layout's root is
      // not a FrameLayout.
      return new FragmentPromotionDialogBinding((FrameLayout) rootView, close, indicator, pager,
          viewMore);
    }
    // Resource name of the failed ID, so an absent pager is reported as id/pager rather than as a
    // raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
