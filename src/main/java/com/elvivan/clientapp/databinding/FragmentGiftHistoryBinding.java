/*
 * View binding for fragment_gift_history. inflate builds the layout and hands it to bind. bind
 * looks up four required children in a fixed order: empty_gift, exchange_gift_now,
 * exchanged_gift_list, swipe_container. The first one missing stops the lookup and throws
 * NullPointerException with its resource name. The root is cast to FrameLayout, so a layout with
 * another root type fails with ClassCastException. Every field is non-null once construction
 * succeeds.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

/**
 * Holds the views of fragment_gift_history: the list of exchanged gifts in a swipe container and
 * the empty state with its exchange button.
 */
public final class FragmentGiftHistoryBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout emptyGift;

  @NonNull
  public final AppCompatButton exchangeGiftNow;

  @NonNull
  public final RecyclerView exchangedGiftList;

  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private FragmentGiftHistoryBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout emptyGift, @NonNull AppCompatButton exchangeGiftNow,
      @NonNull RecyclerView exchangedGiftList, @NonNull SwipeRefreshLayout swipeContainer) {
    this.rootView = rootView;
    this.emptyGift = emptyGift;
    this.exchangeGiftNow = exchangeGiftNow;
    this.exchangedGiftList = exchangedGiftList;
    this.swipeContainer = swipeContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGiftHistoryBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentGiftHistoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, so the parent only supplies layout params and
    // addView does the attaching. attachToParent true with a null parent throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.fragment_gift_history, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGiftHistoryBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so when break leaves the block, id names the first
    // view that is missing.
    missingId: {
      id = R.id.empty_gift;
      LinearLayout emptyGift = ViewBindings.findChildViewById(rootView, id);
      if (emptyGift == null) {
        break missingId;
      }

      id = R.id.exchange_gift_now;
      AppCompatButton exchangeGiftNow = ViewBindings.findChildViewById(rootView, id);
      if (exchangeGiftNow == null) {
        break missingId;
      }

      id = R.id.exchanged_gift_list;
      RecyclerView exchangedGiftList = ViewBindings.findChildViewById(rootView, id);
      if (exchangedGiftList == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      SwipeRefreshLayout swipeContainer = ViewBindings.findChildViewById(rootView, id);
      if (swipeContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups succeed.
      return new FragmentGiftHistoryBinding((FrameLayout) rootView, emptyGift, exchangeGiftNow,
          exchangedGiftList, swipeContainer);
    }
    // getResourceName gives the "package:id/name" form for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
