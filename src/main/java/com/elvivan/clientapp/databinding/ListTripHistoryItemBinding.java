/*
 * Wraps the list_trip_history_item layout, a RelativeLayout root with five TextViews and one
 * ImageView. The inflate overloads inflate the layout and hand its root to bind. bind looks up
 * each child by id and builds the instance through the private constructor only when all six
 * exist. Callers get the root from getRoot and the children from public final fields that are
 * assigned once.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ListTripHistoryItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView beginTime;

  @NonNull
  public final TextView endAddress;

  @NonNull
  public final TextView requestStatus;

  @NonNull
  public final ImageView routeImageView;

  @NonNull
  public final TextView startAddress;

  @NonNull
  public final TextView tripDistance;

  private ListTripHistoryItemBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView beginTime, @NonNull TextView endAddress, @NonNull TextView requestStatus,
      @NonNull ImageView routeImageView, @NonNull TextView startAddress,
      @NonNull TextView tripDistance) {
    this.rootView = rootView;
    this.beginTime = beginTime;
    this.endAddress = endAddress;
    this.requestStatus = requestStatus;
    this.routeImageView = routeImageView;
    this.startAddress = startAddress;
    this.tripDistance = tripDistance;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListTripHistoryItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the view stays detached and no container layout params are
    // applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListTripHistoryItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root instead of parent, so bind gets the right
    // view. Attaching, when asked for, is done by addView.
    View root = inflater.inflate(R.layout.list_trip_history_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListTripHistoryItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // Lookups follow field order and end at the first missing id, so only the first absent view
      // is reported.
      id = R.id.beginTime;
      TextView beginTime = ViewBindings.findChildViewById(rootView, id);
      if (beginTime == null) {
        break missingId;
      }

      id = R.id.endAddress;
      TextView endAddress = ViewBindings.findChildViewById(rootView, id);
      if (endAddress == null) {
        break missingId;
      }

      id = R.id.request_status;
      TextView requestStatus = ViewBindings.findChildViewById(rootView, id);
      if (requestStatus == null) {
        break missingId;
      }

      id = R.id.routeImageView;
      ImageView routeImageView = ViewBindings.findChildViewById(rootView, id);
      if (routeImageView == null) {
        break missingId;
      }

      id = R.id.startAddress;
      TextView startAddress = ViewBindings.findChildViewById(rootView, id);
      if (startAddress == null) {
        break missingId;
      }

      id = R.id.tripDistance;
      TextView tripDistance = ViewBindings.findChildViewById(rootView, id);
      if (tripDistance == null) {
        break missingId;
      }

      // Cast to RelativeLayout only after all six children are found; any other root type throws
      // ClassCastException.
      return new ListTripHistoryItemBinding((RelativeLayout) rootView, beginTime, endAddress,
          requestStatus, routeImageView, startAddress, tripDistance);
    }
    // Builds the message from the id's full resource name; for example, a missing request_status
    // view gives one ending in :id/request_status.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
