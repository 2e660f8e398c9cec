/*
 * Binds the views of the fragment_vbizcard_header layout to typed fields so callers reach them
 * without repeated lookups. Both inflate overloads inflate the layout, optionally add it to a
 * parent, and pass the root to bind. bind looks up each of the twelve child views by id in a fixed
 * order and builds the instance through the private constructor, or throws naming the first id it
 * could not find. All fields are final and set once, so a binding keeps the views found when bind
 * ran.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.elvivan.clientapp.R;

public final class FragmentVbizcardHeaderBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as the layout's root
   * LinearLayoutCompat so callers need no cast.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat actionGroup;

  @NonNull
  public final TextView balance;

  @NonNull
  public final TextView balanceLabel;

  @NonNull
  public final TextView bizName;

  @NonNull
  public final Button downloadTransactions;

  @NonNull
  public final TextView quota;

  @NonNull
  public final TextView quotaLabel;

  @NonNull
  public final AppCompatImageButton search;

  @NonNull
  public final Spinner searchField;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextInputEditText searchText;

  @NonNull
  public final Button shareTransactionHistory;

  /**
   * Private so that instances come only from bind, which has already checked every argument for
   * null.
   */
  private FragmentVbizcardHeaderBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat actionGroup, @NonNull TextView balance,
      @NonNull TextView balanceLabel, @NonNull TextView bizName,
      @NonNull Button downloadTransactions, @NonNull TextView quota, @NonNull TextView quotaLabel,
      @NonNull AppCompatImageButton search, @NonNull Spinner searchField,
      @NonNull TextInputLayout searchLayout, @NonNull TextInputEditText searchText,
      @NonNull Button shareTransactionHistory) {
    this.rootView = rootView;
    this.actionGroup = actionGroup;
    this.balance = balance;
    this.balanceLabel = balanceLabel;
    this.bizName = bizName;
    this.downloadTransactions = downloadTransactions;
    this.quota = quota;
    this.quotaLabel = quotaLabel;
    this.search = search;
    this.searchField = searchField;
    this.searchLayout = searchLayout;
    this.searchText = searchText;
    this.shareTransactionHistory = shareTransactionHistory;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is attached to
   * nothing.
   */
  @NonNull
  public static FragmentVbizcardHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVbizcardHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the view separately still lets a non-null parent supply layout
    // params, while the inflater returns the inflated root rather than the parent. With
    // attachToParent true, parent must be non-null or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.fragment_vbizcard_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Also works on a view inflated elsewhere, as long as its tree holds all twelve ids below the
   * root and the root is a LinearLayoutCompat.
   */
  @NonNull
  public static FragmentVbizcardHeaderBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be named in the exception.
    int id;
    // A failed lookup breaks out of this labeled block and skips the constructor. Checks run in
    // field order, so if both balance and quota are absent, only balance is reported.
    missingId: {
      id = R.id.action_group;
      LinearLayoutCompat actionGroup = ViewBindings.findChildViewById(rootView, id);
      if (actionGroup == null) {
        break missingId;
      }

      id = R.id.balance;
      TextView balance = ViewBindings.findChildViewById(rootView, id);
      if (balance == null) {
        break missingId;
      }

      id = R.id.balance_label;
      TextView balanceLabel = ViewBindings.findChildViewById(rootView, id);
      if (balanceLabel == null) {
        break missingId;
      }

      id = R.id.biz_name;
      TextView bizName = ViewBindings.findChildViewById(rootView, id);
      if (bizName == null) {
        break missingId;
      }

      id = R.id.download_transactions;
      Button downloadTransactions = ViewBindings.findChildViewById(rootView, id);
      if (downloadTransactions == null) {
        break missingId;
      }

      id = R.id.quota;
      TextView quota = ViewBindings.findChildViewById(rootView, id);
      if (quota == null) {
        break missingId;
      }

      id = R.id.quota_label;
      TextView quotaLabel = ViewBindings.findChildViewById(rootView, id);
      if (quotaLabel == null) {
        break missingId;
      }

      id = R.id.search;
      AppCompatImageButton search = ViewBindings.findChildViewById(rootView, id);
      if (search == null) {
        break missingId;
      }

      id = R.id.search_field;
      Spinner searchField = ViewBindings.findChildViewById(rootView, id);
      if (searchField == null) {
        break missingId;
      }

      id = R.id.search_layout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_text;
      TextInputEditText searchText = ViewBindings.findChildViewById(rootView, id);
      if (searchText == null) {
        break missingId;
      }

      id = R.id.share_transaction_history;
      Button shareTransactionHistory = ViewBindings.findChildViewById(rootView, id);
      if (shareTransactionHistory == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayoutCompat, even when
      // every child was found.
      return new FragmentVbizcardHeaderBinding((LinearLayoutCompat) rootView, actionGroup, balance,
          balanceLabel, bizName, downloadTransactions, quota, quotaLabel, search, searchField,
          searchLayout, searchText, shareTransactionHistory);
    }
    // id still holds the last id tried, which is the missing one; getResourceName turns it into
    // its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
