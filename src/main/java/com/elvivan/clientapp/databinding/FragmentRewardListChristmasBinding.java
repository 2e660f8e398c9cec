/*
 * Binds the Christmas reward list layout. It exposes the same four IDs, field names and view types
 * as FragmentRewardListBinding under a LinearLayoutCompat root, though the two classes share no
 * type beyond ViewBinding. inflate builds the tree from fragment_reward_list_christmas, attaches
 * it on request and calls bind. bind resolves exchange_history, gift_list, reward_point and
 * reward_points_guide_link in order. It either returns an instance or throws naming the first
 * absent ID.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class FragmentRewardListChristmasBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatButton exchangeHistory;

  @NonNull
  public final RecyclerView giftList;

  @NonNull
  public final AppCompatTextView rewardPoint;

  @NonNull
  public final AppCompatTextView rewardPointsGuideLink;

  /**
   * Only bind calls this, after every lookup has returned a view.
   */
  private FragmentRewardListChristmasBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatButton exchangeHistory, @NonNull RecyclerView giftList,
      @NonNull AppCompatTextView rewardPoint, @NonNull AppCompatTextView rewardPointsGuideLink) {
    this.rootView = rootView;
    this.exchangeHistory = exchangeHistory;
    this.giftList = giftList;
    this.rewardPoint = rewardPoint;
    this.rewardPointsGuideLink = rewardPointsGuideLink;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRewardListChristmasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRewardListChristmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false and adds the root by hand, so a true attachToParent with a
    // null parent throws in addView.
    View root = inflater.inflate(R.layout.fragment_reward_list_christmas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRewardListChristmasBinding bind(@NonNull View rootView) {
    // The first view that is not found breaks out and its ID is reported.
    int id;
    missingId: {
      id = R.id.exchange_history;
      AppCompatButton exchangeHistory = ViewBindings.findChildViewById(rootView, id);
      if (exchangeHistory == null) {
        break missingId;
      }

      id = R.id.gift_list;
      RecyclerView giftList = ViewBindings.findChildViewById(rootView, id);
      if (giftList == null) {
        break missingId;
      }

      id = R.id.reward_point;
      AppCompatTextView rewardPoint = ViewBindings.findChildViewById(rootView, id);
      if (rewardPoint == null) {
        break missingId;
      }

      id = R.id.reward_points_guide_link;
      AppCompatTextView rewardPointsGuideLink = ViewBindings.findChildViewById(rootView, id);
      if (rewardPointsGuideLink == null) {
        break missingId;
      }

      // The root cast throws ClassCastException unless the layout's top view is a
      // LinearLayoutCompat.
      return new FragmentRewardListChristmasBinding((LinearLayoutCompat) rootView, exchangeHistory,
          giftList, rewardPoint, rewardPointsGuideLink);
    }
    // Turns the ID of the failed lookup into its resource name for the exception message;
    // reward_point is reported if it is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
