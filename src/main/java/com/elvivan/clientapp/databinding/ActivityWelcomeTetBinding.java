/*
 * Gathers the views of the activity_welcome_tet layout into one object with a final field per
 * required child plus the FrameLayout root. inflate creates the layout and passes its root to
 * bind; bind looks up all six children by id, in field order, and throws before construction if
 * any is absent.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ActivityWelcomeTetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final AppCompatButton book;

  @NonNull
  public final LinearLayout buttonsContainer;

  @NonNull
  public final AppCompatButton login;

  @NonNull
  public final LinearLayout loginGroup;

  @NonNull
  public final AppCompatButton register;

  @NonNull
  public final ImageView tetBackground;

  private ActivityWelcomeTetBinding(@NonNull FrameLayout rootView, @NonNull AppCompatButton book,
      @NonNull LinearLayout buttonsContainer, @NonNull AppCompatButton login,
      @NonNull LinearLayout loginGroup, @NonNull AppCompatButton register,
      @NonNull ImageView tetBackground) {
    this.rootView = rootView;
    this.book = book;
    this.buttonsContainer = buttonsContainer;
    this.login = login;
    this.loginGroup = loginGroup;
    this.register = register;
    this.tetBackground = tetBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeTetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent, so the root is returned unattached and
    // without parent-derived layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeTetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand below rather than by the inflater, so the returned view is always
    // the layout root that bind expects.
    View root = inflater.inflate(R.layout.activity_welcome_tet, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeTetBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Each failed lookup breaks out with id still set to that view's id; a layout lacking only
    // tetBackground passes five lookups before failing on the last.
    missingId: {
      id = R.id.book;
      AppCompatButton book = ViewBindings.findChildViewById(rootView, id);
      if (book == null) {
        break missingId;
      }

      id = R.id.buttonsContainer;
      LinearLayout buttonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (buttonsContainer == null) {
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

      id = R.id.register;
      AppCompatButton register = ViewBindings.findChildViewById(rootView, id);
      if (register == null) {
        break missingId;
      }

      id = R.id.tetBackground;
      ImageView tetBackground = ViewBindings.findChildViewById(rootView, id);
      if (tetBackground == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout, which can happen only after
      // all six children were found.
      return new ActivityWelcomeTetBinding((FrameLayout) rootView, book, buttonsContainer, login,
          loginGroup, register, tetBackground);
    }
    // Builds the message from the resource name of the failing id rather than its raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
