/*
 * Binds the activity_splash_tet layout, whose root is a FrameLayout with one required child,
 * tetBackground. inflate loads the layout and hands the root to bind. bind looks the child up by
 * id and throws with the resource name if it is absent; otherwise it wraps both views in an
 * instance whose fields never change.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.elvivan.clientapp.R;

public final class ActivitySplashTetBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tetBackground;

  private ActivitySplashTetBinding(@NonNull FrameLayout rootView, @NonNull ImageView tetBackground) {
    this.rootView = rootView;
    this.tetBackground = tetBackground;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySplashTetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySplashTetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; a true attachToParent adds the root through
    // addView, so parent must then be non-null.
    View root = inflater.inflate(R.layout.activity_splash_tet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySplashTetBinding bind(@NonNull View rootView) {
    // A missing view records its id and breaks out to the exception below.
    int id;
    missingId: {
      // findChildViewById searches beneath the root, so the image must be a descendant of the
      // FrameLayout, not the root itself.
      ImageView tetBackground = ViewBindings.findChildViewById(rootView, R.id.tetBackground);
      if (tetBackground == null) {
        id = R.id.tetBackground;
        break missingId;
      }

      // Even when tetBackground was found, this cast throws ClassCastException if the view handed
      // to bind is not a FrameLayout.
      return new ActivitySplashTetBinding((FrameLayout) rootView, tetBackground);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
