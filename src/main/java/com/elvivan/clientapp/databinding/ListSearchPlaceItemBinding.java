/*
 * Wraps the list_search_place_item layout, a RelativeLayout root with three TextViews, three
 * ImageViews and a LinearLayout container. Both inflate overloads inflate the layout and pass its
 * root to bind. bind resolves the seven children by id in field order and only then calls the
 * private constructor. The public final fields never change after construction. If any id is
 * missing from the layout, bind throws rather than returning a partial binding.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ListSearchPlaceItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView distance;

  @NonNull
  public final LinearLayout iconContainer;

  @NonNull
  public final ImageView placeAction;

  @NonNull
  public final ImageView placeMarker;

  @NonNull
  public final ImageView saveToFavorites;

  /**
   * Bound to the app's own R.id.text1, not the platform android.R.id.text1, so the view must carry
   * the id from the app namespace.
   */
  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  private ListSearchPlaceItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView distance,
      @NonNull LinearLayout iconContainer, @NonNull ImageView placeAction,
      @NonNull ImageView placeMarker, @NonNull ImageView saveToFavorites, @NonNull TextView text1,
      @NonNull TextView text2) {
    this.rootView = rootView;
    this.distance = distance;
    this.iconContainer = iconContainer;
    this.placeAction = placeAction;
    this.placeMarker = placeMarker;
    this.saveToFavorites = saveToFavorites;
    this.text1 = text1;
    this.text2 = text2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListSearchPlaceItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListSearchPlaceItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the row root rather than parent. parent only supplies layout
    // params, and addView below attaches the row.
    View root = inflater.inflate(R.layout.list_search_place_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListSearchPlaceItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.distance;
      TextView distance = ViewBindings.findChildViewById(rootView, id);
      if (distance == null) {
        break missingId;
      }

      id = R.id.iconContainer;
      // Typed as LinearLayout, so a view of another class under this id fails with
      // ClassCastException at this assignment rather than yielding null.
      LinearLayout iconContainer = ViewBindings.findChildViewById(rootView, id);
      if (iconContainer == null) {
        break missingId;
      }

      id = R.id.place_action;
      ImageView placeAction = ViewBindings.findChildViewById(rootView, id);
      if (placeAction == null) {
        break missingId;
      }

      id = R.id.placeMarker;
      ImageView placeMarker = ViewBindings.findChildViewById(rootView, id);
      if (placeMarker == null) {
        break missingId;
      }

      id = R.id.save_to_favorites;
      ImageView saveToFavorites = ViewBindings.findChildViewById(rootView, id);
      if (saveToFavorites == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      // Runs only when all seven lookups succeeded; the root cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new ListSearchPlaceItemBinding((RelativeLayout) rootView, distance, iconContainer,
          placeAction, placeMarker, saveToFavorites, text1, text2);
    }
    // id still holds the failing lookup; for example, a missing placeMarker gives a message ending
    // in :id/placeMarker.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
