/*
 * Describes a view that streams show-loading and dismiss flags and receives a StateHolder through
 * setPresenter.
 */
package app.payment.store;

import app.base2.View2;

import app.state.transition.StateHolder;

import io.reactivex.Observable;

import org.jetbrains.annotations.NotNull;

public interface LoadingView extends View2 {
  @NotNull Observable<Boolean> observeShowLoading();

  @NotNull Observable<Boolean> observeDismiss();

  void setPresenter(@NotNull StateHolder stateHolder);
}
