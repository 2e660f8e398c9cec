/*
 * Binds the views of the activity_splash_christmas layout to typed, final fields so callers can
 * reach them without their own id lookups. Both inflate overloads load the layout and pass its
 * root to bind. bind finds each required child by id, fails on the first one that is absent, and
 * otherwise builds an instance whose fields never change afterwards. getRoot returns the root that
 * bind cast to RelativeLayout.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ActivitySplashChristmasBinding implements ViewBinding {
  /**
   * Root of the layout, kept apart from the child fields; bind casts the view it is given to
   * RelativeLayout, so a root of any other class throws ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so any use beyond the View API needs the caller's own cast.
   */
  @NonNull
  public final View centerGuideline;

  @NonNull
  public final ImageView christmasBackground;

  @NonNull
  public final FrameLayout christmasBackgroundContainer;

  @NonNull
  public final TextView christmasYear;

  @NonNull
  public final ImageView merryChristmasImage;

  private ActivitySplashChristmasBinding(@NonNull RelativeLayout rootView, @NonNull View centerGuideline,
      @NonNull ImageView christmasBackground, @NonNull FrameLayout christmasBackgroundContainer,
      @NonNull TextView christmasYear, @NonNull ImageView merryChristmasImage) {
    this.rootView = rootView;
    this.centerGuideline = centerGuideline;
    this.christmasBackground = christmasBackground;
    this.christmasBackgroundContainer = christmasBackgroundContainer;
    this.christmasYear = christmasYear;
    this.merryChristmasImage = merryChristmasImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and is attached
   * nowhere; the caller must place getRoot() itself.
   */
  @NonNull
  public static ActivitySplashChristmasBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashChristmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use parent only to build layout params.
    // Attaching is left to addView below, so a true attachToParent needs a non-null parent or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_splash_christmas, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashChristmasBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the exception below.
    int id;
    // Checks run in field order and stop at the first null, so if both christmasYear and
    // merryChristmasImage are absent, the message names only christmasYear.
    missingId: {
      View centerGuideline = ViewBindings.findChildViewById(rootView, R.id.centerGuideline);
      if (centerGuideline == null) {
        id = R.id.centerGuideline;
        break missingId;
      }

      ImageView christmasBackground = ViewBindings.findChildViewById(rootView, R.id.christmasBackground);
      if (christmasBackground == null) {
        id = R.id.christmasBackground;
        break missingId;
      }

      FrameLayout christmasBackgroundContainer = ViewBindings.findChildViewById(rootView, R.id.christmasBackgroundContainer);
      if (christmasBackgroundContainer == null) {
        id = R.id.christmasBackgroundContainer;
        break missingId;
      }

      TextView christmasYear = ViewBindings.findChildViewById(rootView, R.id.christmasYear);
      if (christmasYear == null) {
        id = R.id.christmasYear;
        break missingId;
      }

      ImageView merryChristmasImage = ViewBindings.findChildViewById(rootView, R.id.merryChristmasImage);
      if (merryChristmasImage == null) {
        id = R.id.merryChristmasImage;
        break missingId;
      }

      // This point is reached only after all five lookups succeed. Arguments must keep the
      // constructor's parameter order, because the two ImageViews share a type and a swap would
      // still compile.
      return new ActivitySplashChristmasBinding((RelativeLayout) rootView, centerGuideline,
          christmasBackground, christmasBackgroundContainer, christmasYear, merryChristmasImage);
    }
    // getResourceName turns the int id into its full package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
