/*
 * Wraps the destination_suggestion_item layout, whose root is itself the only view, a TextView
 * with no children to look up.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.elvivan.clientapp.R;

public final class DestinationSuggestionItemBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  private DestinationSuggestionItemBinding(@NonNull TextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static DestinationSuggestionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DestinationSuggestionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is left false so the inflater returns the TextView itself rather than parent.
    View root = inflater.inflate(R.layout.destination_suggestion_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DestinationSuggestionItemBinding bind(@NonNull View rootView) {
    // With no child lookups nothing else would dereference rootView, and casting null succeeds in
    // Java, so this explicit check keeps a null root from being stored.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the root view is not a TextView.
    return new DestinationSuggestionItemBinding((TextView) rootView);
  }
}
