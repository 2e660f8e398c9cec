/*
 * Describes a view that streams pending transactions paired with a String and retry flags as
 * Observables, and redraws itself from an OrderInfoState passed to render.
 */
package app.orderinfo.presenter;

import app.base2.View2;

import app.orderinfo.state.OrderInfoState;

import io.reactivex.Observable;

import kotlin.Pair;

import org.jetbrains.annotations.NotNull;

import vn.wellaren.paymentsdk.data.model.PendingTransaction;

public interface PendingTransactionView extends View2 {
  @NotNull Observable<Pair<PendingTransaction, String>> observePendingTransactions();
  @NotNull Observable<Boolean> observeRetry();

  void render(@NotNull OrderInfoState orderInfoState);
}
