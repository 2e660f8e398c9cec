/*
 * Binds the taxi type page layout, a FrameLayout root holding four required child views, and
 * exposes them as final fields. Either inflate overload inflates the layout and hands the root to
 * bind. bind either returns a complete binding or throws, naming the first view it could not find.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class FragmentTaxiTypePageBinding implements ViewBinding {
  /**
   * Typed as FrameLayout to match the cast in bind.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView fare;

  @NonNull
  public final ImageView taxiTypeIcon;

  @NonNull
  public final TextView taxiTypeName;

  @NonNull
  public final LinearLayout taxiTypePage;

  private FragmentTaxiTypePageBinding(@NonNull FrameLayout rootView, @NonNull TextView fare,
      @NonNull ImageView taxiTypeIcon, @NonNull TextView taxiTypeName,
      @NonNull LinearLayout taxiTypePage) {
    this.rootView = rootView;
    this.fare = fare;
    this.taxiTypeIcon = taxiTypeIcon;
    this.taxiTypeName = taxiTypeName;
    this.taxiTypePage = taxiTypePage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTaxiTypePageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is always inflated with attach set to false, and attaching happens afterwards
   * through addView, so attachToParent true needs a non-null parent.
   */
  @NonNull
  public static FragmentTaxiTypePageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_taxi_type_page, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTaxiTypePageBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported by name.
    int id;
    // A null lookup breaks out here with id left at the missing view's id. The check order is
    // fare, taxi_type_icon, taxi_type_name, taxi_type_page, so if both the icon and the page are
    // missing, only the icon is reported.
    missingId: {
      id = R.id.fare;
      TextView fare = ViewBindings.findChildViewById(rootView, id);
      if (fare == null) {
        break missingId;
      }

      id = R.id.taxi_type_icon;
      ImageView taxiTypeIcon = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypeIcon == null) {
        break missingId;
      }

      id = R.id.taxi_type_name;
      TextView taxiTypeName = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypeName == null) {
        break missingId;
      }

      id = R.id.taxi_type_page;
      LinearLayout taxiTypePage = ViewBindings.findChildViewById(rootView, id);
      if (taxiTypePage == null) {
        break missingId;
      }

      // Casts the root to FrameLayout, which fails with ClassCastException if the tree has another
      // root type.
      return new FragmentTaxiTypePageBinding((FrameLayout) rootView, fare, taxiTypeIcon,
          taxiTypeName, taxiTypePage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
