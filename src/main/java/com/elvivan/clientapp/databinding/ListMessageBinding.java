/*
 * Wraps the list_message layout, a ConstraintLayout root with three TextViews and two ImageViews.
 * Both inflate overloads inflate that layout and hand its root to bind. bind resolves each child
 * by id in the order content, imageView5, time, title, type, then calls the private constructor.
 * The instance exposes the root through getRoot and the children through public final fields that
 * are set once.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ListMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView content;

  @NonNull
  public final ImageView imageView5;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView type;

  private ListMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView content,
      @NonNull ImageView imageView5, @NonNull TextView time, @NonNull TextView title,
      @NonNull ImageView type) {
    this.rootView = rootView;
    this.content = content;
    this.imageView5 = imageView5;
    this.time = time;
    this.title = title;
    this.type = type;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the view is left detached and no container layout params are applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is always the layout root that bind expects. When
    // attachToParent is true, the view is added to parent afterwards.
    View root = inflater.inflate(R.layout.list_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListMessageBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.imageView5;
      ImageView imageView5 = ViewBindings.findChildViewById(rootView, id);
      if (imageView5 == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.type;
      ImageView type = ViewBindings.findChildViewById(rootView, id);
      if (type == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ListMessageBinding((ConstraintLayout) rootView, content, imageView5, time, title,
          type);
    }
    // Uses whichever id was assigned last before the break; for example, a missing title gives a
    // name ending in :id/title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
