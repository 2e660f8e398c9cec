/*
 * Gathers the views of the activity_welcome_christmas layout into one object with a final field
 * per required child plus the RelativeLayout root. Both inflate overloads inflate the layout and
 * hand its root to bind, which can also be called on a tree inflated elsewhere. bind finds each of
 * the nine children by id and throws before constructing anything if one is absent, so every
 * instance holds non-null references to all of them.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ActivityWelcomeChristmasBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton book;

  /**
   * Typed as plain View, so any widget under this id is accepted and callers need a cast for
   * widget-specific methods.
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
  public final AppCompatButton login;

  @NonNull
  public final LinearLayout loginGroup;

  @NonNull
  public final ImageView merryChristmasImage;

  @NonNull
  public final AppCompatButton register;

  /**
   * Private, so instances come only from bind after every lookup has succeeded.
   */
  private ActivityWelcomeChristmasBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton book, @NonNull View centerGuideline,
      @NonNull ImageView christmasBackground, @NonNull FrameLayout christmasBackgroundContainer,
      @NonNull TextView christmasYear, @NonNull AppCompatButton login,
      @NonNull LinearLayout loginGroup, @NonNull ImageView merryChristmasImage,
      @NonNull AppCompatButton register) {
    this.rootView = rootView;
    this.book = book;
    this.centerGuideline = centerGuideline;
    this.christmasBackground = christmasBackground;
    this.christmasBackgroundContainer = christmasBackgroundContainer;
    this.christmasYear = christmasYear;
    this.login = login;
    this.loginGroup = loginGroup;
    this.merryChristmasImage = merryChristmasImage;
    this.register = register;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeChristmasBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeChristmasBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the inflater can build layout params for the root; attaching is
    // left false because the inflater would otherwise return parent instead of the inflated root,
    // and bind needs that root.
    View root = inflater.inflate(R.layout.activity_welcome_christmas, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true, otherwise this throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeChristmasBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Lookups run in the order below and id always holds the one last tried, so if login and
    // register are both missing the exception names login.
    missingId: {
      id = R.id.book;
      AppCompatButton book = ViewBindings.findChildViewById(rootView, id);
      if (book == null) {
        break missingId;
      }

      id = R.id.centerGuideline;
      View centerGuideline = ViewBindings.findChildViewById(rootView, id);
      if (centerGuideline == null) {
        break missingId;
      }

      id = R.id.christmasBackground;
      ImageView christmasBackground = ViewBindings.findChildViewById(rootView, id);
      if (christmasBackground == null) {
        break missingId;
      }

      id = R.id.christmasBackgroundContainer;
      FrameLayout christmasBackgroundContainer = ViewBindings.findChildViewById(rootView, id);
      if (christmasBackgroundContainer == null) {
        break missingId;
      }

      id = R.id.christmasYear;
      TextView christmasYear = ViewBindings.findChildViewById(rootView, id);
      if (christmasYear == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      id = R.id.loginGroup;
      LinearLayout loginGroup = ViewBindings.findChildViewById(rootView, id);
      if (loginGroup == null) {
        break missingId;
      }

      id = R.id.merryChristmasImage;
      ImageView merryChristmasImage = ViewBindings.findChildViewById(rootView, id);
      if (merryChristmasImage == null) {
        break missingId;
      }

      id = R.id.register;
      AppCompatButton register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a RelativeLayout, even when every
      // child id was found.
      return new ActivityWelcomeChristmasBinding((RelativeLayout) rootView, book, centerGuideline,
          christmasBackground, christmasBackgroundContainer, christmasYear, login, loginGroup,
          merryChristmasImage, register);
    }
    // Reached only by a break; getResourceName turns the numeric id into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
