/*
 * Binds the welcome screen in the activity_welcome layout: three AppCompatButtons and a
 * LinearLayout under a RelativeLayout root. inflate creates the tree without attaching it,
 * optionally adds it to a parent, and passes the root to bind. bind resolves every child by ID and
 * throws with the missing resource name if any is absent.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ActivityWelcomeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton book;

  @NonNull
  public final AppCompatButton login;

  /**
   * The LinearLayout is bound alongside the buttons, so callers can act on the group as a whole
   * separately from each button.
   */
  @NonNull
  public final LinearLayout loginGroup;

  @NonNull
  public final AppCompatButton register;

  private ActivityWelcomeBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton book,
      @NonNull AppCompatButton login, @NonNull LinearLayout loginGroup,
      @NonNull AppCompatButton register) {
    this.rootView = rootView;
    this.book = book;
    this.login = login;
    this.loginGroup = loginGroup;
    this.register = register;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWelcomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout params. root stays the RelativeLayout that bind
    // will cast.
    View root = inflater.inflate(R.layout.activity_welcome, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWelcomeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.book;
      AppCompatButton book = ViewBindings.findChildViewById(rootView, id);
      if (book == null) {
        break missingId;
      }

      id = R.id.login;
      AppCompatButton login = ViewBindings.findChildViewById(rootView, id);
      if (login == null) {
        break missingId;
      }

      // This ID uses camel case while the others use a single word; the name must match the
      // layout's declaration exactly.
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

      // The cast succeeds only if the layout's top element is a RelativeLayout. A rootView passed
      // to bind directly, not through inflate, must meet the same rule.
      return new ActivityWelcomeBinding((RelativeLayout) rootView, book, login, loginGroup,
          register);
    }
    // Reached only by a break, with id naming the first view that could not be found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
