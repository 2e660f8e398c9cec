/*
 * Wraps the list_navigation_drawer_header layout, a LinearLayoutCompat root holding eight child
 * views of mixed types. These include a ShapeableImageView from the Material library and a nested
 * LinearLayout. The inflate overloads inflate the layout and pass its root to bind, which resolves
 * all eight children by id and only then builds the instance. Every public field is final and
 * non-null once constructed, so code reading them needs no null checks. If any id is missing from
 * the layout, bind throws instead.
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.imageview.ShapeableImageView;
import com.elvivan.clientapp.R;

public final class ListNavigationDrawerHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final TextView accumulatedPoints;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  @NonNull
  public final ShapeableImageView avatar;

  @NonNull
  public final TextView fullName;

  @NonNull
  public final TextView rank;

  @NonNull
  public final TextView separator;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final LinearLayout vipInfo;

  private ListNavigationDrawerHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull TextView accumulatedPoints, @NonNull AppCompatImageView appCompatImageView,
      @NonNull ShapeableImageView avatar, @NonNull TextView fullName, @NonNull TextView rank,
      @NonNull TextView separator, @NonNull ImageView vipIcon, @NonNull LinearLayout vipInfo) {
    this.rootView = rootView;
    this.accumulatedPoints = accumulatedPoints;
    this.appCompatImageView = appCompatImageView;
    this.avatar = avatar;
    this.fullName = fullName;
    this.rank = rank;
    this.separator = separator;
    this.vipIcon = vipIcon;
    this.vipInfo = vipInfo;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ListNavigationDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the header is inflated detached and without container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListNavigationDrawerHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching and from returning parent, so bind always gets the
    // header root. Attaching is done by addView below.
    View root = inflater.inflate(R.layout.list_navigation_drawer_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListNavigationDrawerHeaderBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out of the block; id then names the missing view.
    int id;
    missingId: {
      // The eight lookups run in declaration order and stop at the first missing id, so only that
      // one is reported even if several are absent.
      id = R.id.accumulated_points;
      TextView accumulatedPoints = ViewBindings.findChildViewById(rootView, id);
      if (accumulatedPoints == null) {
        break missingId;
      }

      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      id = R.id.avatar;
      // Declared as ShapeableImageView. findChildViewById returns it under that static type
      // without checking, so a different view class under this id fails with ClassCastException at
      // this assignment.
      ShapeableImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.fullName;
      TextView fullName = ViewBindings.findChildViewById(rootView, id);
      if (fullName == null) {
        break missingId;
      }

      id = R.id.rank;
      TextView rank = ViewBindings.findChildViewById(rootView, id);
      if (rank == null) {
        break missingId;
      }

      id = R.id.separator;
      TextView separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.vip_icon;
      ImageView vipIcon = ViewBindings.findChildViewById(rootView, id);
      if (vipIcon == null) {
        break missingId;
      }

      id = R.id.vip_info;
      LinearLayout vipInfo = ViewBindings.findChildViewById(rootView, id);
      if (vipInfo == null) {
        break missingId;
      }

      // The root cast runs last, after every child lookup; a root that is not a LinearLayoutCompat
      // throws ClassCastException.
      return new ListNavigationDrawerHeaderBinding((LinearLayoutCompat) rootView,
          accumulatedPoints, appCompatImageView, avatar, fullName, rank, separator, vipIcon,
          vipInfo);
    }
    // Only reached through a break, with id holding the missing view's id; for example, a missing
    // avatar yields a message ending in :id/avatar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
