/*
 * Wraps the list_navigation_drawer_item layout, a LinearLayout root with two ImageViews and one
 * TextView. inflate inflates the layout and passes the root to bind, which finds the children by
 * id and builds the instance through the private constructor.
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

public final class ListNavigationDrawerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView highlight;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text1;

  private ListNavigationDrawerItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView highlight, @NonNull ImageView icon, @NonNull TextView text1) {
    this.rootView = rootView;
    this.highlight = highlight;
    this.icon = icon;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNavigationDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, leaving the item detached with no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNavigationDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false makes the inflater return the item root rather than parent, which bind needs. parent
    // only supplies layout params before addView attaches the item.
    View root = inflater.inflate(R.layout.list_navigation_drawer_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNavigationDrawerItemBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.highlight;
      ImageView highlight = ViewBindings.findChildViewById(rootView, id);
      if (highlight == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // This is a platform id, not an app id, so if this view is missing the message names it as
      // android:id/text1 rather than under the app's package.
      id = android.R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Cast only after all three children are found; a root other than a LinearLayout throws
      // ClassCastException.
      return new ListNavigationDrawerItemBinding((LinearLayout) rootView, highlight, icon, text1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
