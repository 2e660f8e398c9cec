/*
 * Wraps the list_language_item layout, whose LinearLayout root holds an ImageView and a TextView.
 * inflate inflates the layout and passes its root to bind, which finds the two children by id and
 * builds the instance through the private constructor.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ListLanguageItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView languageIcon;

  /**
   * This is the same object as the root view, so it is the value getRoot returns, seen as a plain
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout languageLayout;

  @NonNull
  public final TextView languageText;

  private ListLanguageItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView languageIcon,
      @NonNull LinearLayout languageLayout, @NonNull TextView languageText) {
    this.rootView = rootView;
    this.languageIcon = languageIcon;
    this.languageLayout = languageLayout;
    this.languageText = languageText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the layout root, not parent. parent only supplies layout
    // params, and addView below does the attaching.
    View root = inflater.inflate(R.layout.list_language_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListLanguageItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.languageIcon;
      ImageView languageIcon = ViewBindings.findChildViewById(rootView, id);
      if (languageIcon == null) {
        break missingId;
      }

      // Taken from the root itself rather than looked up, so it cannot be missing. The cast throws
      // ClassCastException if the root is not a LinearLayout, and it does so before languageText
      // is checked.
      LinearLayout languageLayout = (LinearLayout) rootView;

      id = R.id.languageText;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      return new ListLanguageItemBinding((LinearLayout) rootView, languageIcon, languageLayout,
          languageText);
    }
    // A missing languageIcon or languageText ends up here, and the message gives that id's full
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
