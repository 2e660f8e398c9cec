/*
 * Holds direct, typed references to every view with an id in the fragment_vcard_list layout, so
 * callers never repeat id lookups. A binding comes from one of the inflate overloads, which
 * inflate the layout and pass its root to bind, or from calling bind on a root the caller already
 * has. bind resolves each child by id in a fixed order. It then either builds the object from all
 * of them or throws, naming the first id it could not find. The root is a SwipeRefreshLayout held
 * twice, as the private root and as swipeContainer, so both fields refer to one object.
 */
package com.elvivan.clientapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.imageview.ShapeableImageView;
import com.elvivan.clientapp.R;

public final class FragmentVcardListBinding implements ViewBinding {
  @NonNull
  private final SwipeRefreshLayout rootView;

  @NonNull
  public final MaterialButton addPaymentMethod;

  @NonNull
  public final TextView cardLabel;

  @NonNull
  public final TextView cardNo;

  @NonNull
  public final ConstraintLayout defaultPaymentBottom;

  @NonNull
  public final ShapeableImageView defaultPaymentMethodBackground;

  @NonNull
  public final LinearLayoutCompat defaultPaymentMethodGroup;

  @NonNull
  public final AppCompatImageView defaultPaymentMethodIcon;

  @NonNull
  public final AppCompatTextView defaultPaymentMethodLabel;

  @NonNull
  public final ConstraintLayout defaultPaymentTop;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final LinearLayout momo;

  @NonNull
  public final AppCompatTextView noPaymentMethodMessage;

  @NonNull
  public final LinearLayoutCompat otherPaymentMethodGroup;

  @NonNull
  public final AppCompatTextView paymentBalance;

  @NonNull
  public final AppCompatTextView paymentExpirationDate;

  @NonNull
  public final LinearLayoutCompat paymentMethodGroup;

  @NonNull
  public final AppCompatTextView paymentNo;

  @NonNull
  public final TextView paymentType;

  @NonNull
  public final ShapeableImageView shapeableImageView;

  /**
   * Not looked up like the other fields: bind takes it by casting the root view, since the swipe
   * layout is the root itself.
   */
  @NonNull
  public final SwipeRefreshLayout swipeContainer;

  @NonNull
  public final TextView textView4;

  @NonNull
  public final ImageButton unlinkMomo;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null
   * before this call.
   */
  private FragmentVcardListBinding(@NonNull SwipeRefreshLayout rootView,
      @NonNull MaterialButton addPaymentMethod, @NonNull TextView cardLabel,
      @NonNull TextView cardNo, @NonNull ConstraintLayout defaultPaymentBottom,
      @NonNull ShapeableImageView defaultPaymentMethodBackground,
      @NonNull LinearLayoutCompat defaultPaymentMethodGroup,
      @NonNull AppCompatImageView defaultPaymentMethodIcon,
      @NonNull AppCompatTextView defaultPaymentMethodLabel,
      @NonNull ConstraintLayout defaultPaymentTop, @NonNull FloatingActionButton fab,
      @NonNull RecyclerView list, @NonNull LinearLayout momo,
      @NonNull AppCompatTextView noPaymentMethodMessage,
      @NonNull LinearLayoutCompat otherPaymentMethodGroup,
      @NonNull AppCompatTextView paymentBalance,
      @NonNull AppCompatTextView paymentExpirationDate,
      @NonNull LinearLayoutCompat paymentMethodGroup, @NonNull AppCompatTextView paymentNo,
      @NonNull TextView paymentType, @NonNull ShapeableImageView shapeableImageView,
      @NonNull SwipeRefreshLayout swipeContainer, @NonNull TextView textView4,
      @NonNull ImageButton unlinkMomo) {
    this.rootView = rootView;
    this.addPaymentMethod = addPaymentMethod;
    this.cardLabel = cardLabel;
    this.cardNo = cardNo;
    this.defaultPaymentBottom = defaultPaymentBottom;
    this.defaultPaymentMethodBackground = defaultPaymentMethodBackground;
    this.defaultPaymentMethodGroup = defaultPaymentMethodGroup;
    this.defaultPaymentMethodIcon = defaultPaymentMethodIcon;
    this.defaultPaymentMethodLabel = defaultPaymentMethodLabel;
    this.defaultPaymentTop = defaultPaymentTop;
    this.fab = fab;
    this.list = list;
    this.momo = momo;
    this.noPaymentMethodMessage = noPaymentMethodMessage;
    this.otherPaymentMethodGroup = otherPaymentMethodGroup;
    this.paymentBalance = paymentBalance;
    this.paymentExpirationDate = paymentExpirationDate;
    this.paymentMethodGroup = paymentMethodGroup;
    this.paymentNo = paymentNo;
    this.paymentType = paymentType;
    this.shapeableImageView = shapeableImageView;
    this.swipeContainer = swipeContainer;
    this.textView4 = textView4;
    this.unlinkMomo = unlinkMomo;
  }

  @Override
  @NonNull
  public SwipeRefreshLayout getRoot() {
    // Returns the same SwipeRefreshLayout that swipeContainer holds.
    return rootView;
  }

  @NonNull
  public static FragmentVcardListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to turn the root's own layout attributes
    // into layout parameters, so they are not applied; use the three-argument form when the target
    // container is known.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVcardListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so a given parent only supplies layout parameters for the
    // root. The inflater then returns the layout's own root rather than the parent, which is what
    // bind must receive.
    View root = inflater.inflate(R.layout.fragment_vcard_list, parent, false);
    // attachToParent true requires a non-null parent; with a null parent the addView call throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so a layout with a missing view still throws even though its
    // root was already added to parent.
    return bind(root);
  }

  /**
   * Expects the root of fragment_vcard_list, because children are searched only below rootView and
   * the root is cast to SwipeRefreshLayout, which throws ClassCastException for any other type.
   * Returns a fully populated binding or throws; it never returns null.
   */
  @NonNull
  public static FragmentVcardListBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block
    // with its id, which is reported below.
    int id;
    missingId: {
      // id is assigned before each lookup, not after, because when the break fires it is the only
      // record of which view was missing.
      id = R.id.add_payment_method;
      MaterialButton addPaymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (addPaymentMethod == null) {
        break missingId;
      }

      id = R.id.card_label;
      TextView cardLabel = ViewBindings.findChildViewById(rootView, id);
      if (cardLabel == null) {
        break missingId;
      }

      // For example, if card_label is present but card_no is not, the first two checks pass and id
      // still holds R.id.card_no at the break. The message then names card_no, and later views
      // such as fab are never searched.
      id = R.id.card_no;
      TextView cardNo = ViewBindings.findChildViewById(rootView, id);
      if (cardNo == null) {
        break missingId;
      }

      id = R.id.default_payment_bottom;
      ConstraintLayout defaultPaymentBottom = ViewBindings.findChildViewById(rootView, id);
      if (defaultPaymentBottom == null) {
        break missingId;
      }

      id = R.id.default_payment_method_background;
      ShapeableImageView defaultPaymentMethodBackground = ViewBindings.findChildViewById(rootView, id);
      if (defaultPaymentMethodBackground == null) {
        break missingId;
      }

      id = R.id.default_payment_method_group;
      LinearLayoutCompat defaultPaymentMethodGroup = ViewBindings.findChildViewById(rootView, id);
      if (defaultPaymentMethodGroup == null) {
        break missingId;
      }

      id = R.id.default_payment_method_icon;
      AppCompatImageView defaultPaymentMethodIcon = ViewBindings.findChildViewById(rootView, id);
      if (defaultPaymentMethodIcon == null) {
        break missingId;
      }

      id = R.id.default_payment_method_label;
      AppCompatTextView defaultPaymentMethodLabel = ViewBindings.findChildViewById(rootView, id);
      if (defaultPaymentMethodLabel == null) {
        break missingId;
      }

      id = R.id.default_payment_top;
      ConstraintLayout defaultPaymentTop = ViewBindings.findChildViewById(rootView, id);
      if (defaultPaymentTop == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.momo;
      LinearLayout momo = ViewBindings.findChildViewById(rootView, id);
      if (momo == null) {
        break missingId;
      }

      id = R.id.no_payment_method_message;
      AppCompatTextView noPaymentMethodMessage = ViewBindings.findChildViewById(rootView, id);
      if (noPaymentMethodMessage == null) {
        break missingId;
      }

      id = R.id.other_payment_method_group;
      LinearLayoutCompat otherPaymentMethodGroup = ViewBindings.findChildViewById(rootView, id);
      if (otherPaymentMethodGroup == null) {
        break missingId;
      }

      id = R.id.payment_balance;
      AppCompatTextView paymentBalance = ViewBindings.findChildViewById(rootView, id);
      if (paymentBalance == null) {
        break missingId;
      }

      id = R.id.payment_expiration_date;
      AppCompatTextView paymentExpirationDate = ViewBindings.findChildViewById(rootView, id);
      if (paymentExpirationDate == null) {
        break missingId;
      }

      id = R.id.payment_method_group;
      LinearLayoutCompat paymentMethodGroup = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethodGroup == null) {
        break missingId;
      }

      id = R.id.payment_no;
      AppCompatTextView paymentNo = ViewBindings.findChildViewById(rootView, id);
      if (paymentNo == null) {
        break missingId;
      }

      id = R.id.payment_type;
      TextView paymentType = ViewBindings.findChildViewById(rootView, id);
      if (paymentType == null) {
        break missingId;
      }

      id = R.id.shapeableImageView;
      ShapeableImageView shapeableImageView = ViewBindings.findChildViewById(rootView, id);
      if (shapeableImageView == null) {
        break missingId;
      }

      // findChildViewById searches only the root's descendants and would not match the root
      // itself, so the swipe container is obtained by this cast instead of a lookup and has no
      // null check.
      SwipeRefreshLayout swipeContainer = (SwipeRefreshLayout) rootView;

      id = R.id.textView4;
      TextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.unlink_momo;
      ImageButton unlinkMomo = ViewBindings.findChildViewById(rootView, id);
      if (unlinkMomo == null) {
        break missingId;
      }

      // Reached only when all twenty-two lookups found a view. The arguments must follow the
      // constructor's parameter order, since many neighbouring parameters share a type and a swap
      // would still compile.
      return new FragmentVcardListBinding((SwipeRefreshLayout) rootView, addPaymentMethod,
          cardLabel, cardNo, defaultPaymentBottom, defaultPaymentMethodBackground,
          defaultPaymentMethodGroup, defaultPaymentMethodIcon, defaultPaymentMethodLabel,
          defaultPaymentTop, fab, list, momo, noPaymentMethodMessage, otherPaymentMethodGroup,
          paymentBalance, paymentExpirationDate, paymentMethodGroup, paymentNo, paymentType,
          shapeableImageView, swipeContainer, textView4, unlinkMomo);
    }
    // getResourceName returns the package:type/entry form, e.g. com.elvivan.clientapp:id/card_no.
    // An id unknown to these resources would instead throw Resources.NotFoundException here.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException although nothing was dereferenced, so callers must catch that
    // type. Only the first missing id is reported, even when several views are absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
