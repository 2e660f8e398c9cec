/*
 * Wraps the activity_trip_route layout's root without exposing any child views, so callers get
 * only getRoot. inflate loads the layout and passes the root to bind. bind rejects a null view and
 * otherwise stores it as a plain View, accepting any view class.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvivan.clientapp.R;

public final class ActivityTripRouteBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ActivityTripRouteBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTripRouteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTripRouteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params; a true attachToParent makes addView run on it, so it
    // must then be non-null.
    View root = inflater.inflate(R.layout.activity_trip_route, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTripRouteBinding bind(@NonNull View rootView) {
    // With no children to find, this is the only check bind makes; it throws NullPointerException
    // with the parameter name as its message, not the missing-id text used where children are
    // looked up.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityTripRouteBinding(rootView);
  }
}
