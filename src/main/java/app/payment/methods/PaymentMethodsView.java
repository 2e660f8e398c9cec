/*
 * Describes a payment method list view whose empty, visible and enabled flags, method lists paired
 * with an Order, and item clicks, selections and selected item are exposed as Observables;
 * setPresenter takes a PaymentMethodState.
 */
package app.payment.methods;

import app.base2.View2;

import app.payment.method.state.PaymentMethodState;

import io.reactivex.Observable;

import java.util.List;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import vn.wellaren.model.Order;
import vn.wellaren.paymentsdk.data.model.PaymentMethod;
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem;

public interface PaymentMethodsView extends View2 {

  @NotNull Observable<Boolean> observeEmpty();

  @NotNull Observable<Boolean> observeVisible();

  @NotNull Observable<Boolean> observeEnabled();

  @NotNull Observable<Pair<List<PaymentMethod>, Order>> observeMethods();

  /**
   * Click, selection and selected streams each pair an Integer with the item, so both halves
   * travel together in one event.
   */
  @NotNull Observable<Pair<Integer, SelectPaymentMethodItem>> observeMethodClicks();
  @NotNull Observable<Pair<Integer, SelectPaymentMethodItem>> observeMethodSelection();
  @NotNull Observable<Pair<Integer, SelectPaymentMethodItem>> observeSelectedMethod();

  void setPresenter(@NotNull PaymentMethodState paymentMethodState);
}
