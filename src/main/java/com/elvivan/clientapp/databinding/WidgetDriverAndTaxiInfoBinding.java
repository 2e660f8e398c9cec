/*
 * Gives typed access to a driver and taxi info panel under a root ConstraintLayout: an icon, a
 * driver avatar, and TextViews for driver name, taxi number, plate and seater. The inflate
 * overloads inflate this layout and hand its root to bind. bind can also attach to a view inflated
 * elsewhere. bind requires all six children and throws naming the first missing id, so callers
 * never see null fields.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class WidgetDriverAndTaxiInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView covidIcon;

  @NonNull
  public final ImageView driverAvatar;

  @NonNull
  public final TextView driverName;

  @NonNull
  public final TextView taxiNo;

  @NonNull
  public final TextView taxiPlate;

  @NonNull
  public final TextView taxiSeater;

  private WidgetDriverAndTaxiInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView covidIcon, @NonNull ImageView driverAvatar,
      @NonNull TextView driverName, @NonNull TextView taxiNo, @NonNull TextView taxiPlate,
      @NonNull TextView taxiSeater) {
    this.rootView = rootView;
    this.covidIcon = covidIcon;
    this.driverAvatar = driverAvatar;
    this.driverName = driverName;
    this.taxiNo = taxiNo;
    this.taxiPlate = taxiPlate;
    this.taxiSeater = taxiSeater;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetDriverAndTaxiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetDriverAndTaxiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated unattached, so parent only contributes layout params; it is added
    // below only if attachToParent is true.
    View root = inflater.inflate(R.layout.widget_driver_and_taxi_info, parent, false);
    if (attachToParent) {
      // With a null parent this throws NullPointerException, so attachToParent true needs a real
      // parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WidgetDriverAndTaxiInfoBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Children are looked up in field order; if covidIcon and taxiPlate were both missing, only
    // covidIcon would appear in the error.
    missingId: {
      id = R.id.covidIcon;
      // The view found under this id must be an AppCompatImageView or a subclass, or the
      // assignment of the generic lookup's result throws ClassCastException.
      AppCompatImageView covidIcon = ViewBindings.findChildViewById(rootView, id);
      if (covidIcon == null) {
        break missingId;
      }

      id = R.id.driverAvatar;
      ImageView driverAvatar = ViewBindings.findChildViewById(rootView, id);
      if (driverAvatar == null) {
        break missingId;
      }

      id = R.id.driverName;
      TextView driverName = ViewBindings.findChildViewById(rootView, id);
      if (driverName == null) {
        break missingId;
      }

      id = R.id.taxiNo;
      TextView taxiNo = ViewBindings.findChildViewById(rootView, id);
      if (taxiNo == null) {
        break missingId;
      }

      id = R.id.taxiPlate;
      TextView taxiPlate = ViewBindings.findChildViewById(rootView, id);
      if (taxiPlate == null) {
        break missingId;
      }

      id = R.id.taxiSeater;
      TextView taxiSeater = ViewBindings.findChildViewById(rootView, id);
      if (taxiSeater == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, unlike the LinearLayout roots of the other bindings;
      // any other type throws ClassCastException.
      return new WidgetDriverAndTaxiInfoBinding((ConstraintLayout) rootView, covidIcon, driverAvatar,
          driverName, taxiNo, taxiPlate, taxiSeater);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
