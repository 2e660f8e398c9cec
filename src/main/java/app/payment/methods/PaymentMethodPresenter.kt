/*
 * Binds PaymentMethodsView streams to a store driven by PaymentReducer, starting from EMPTY.
 * bindView maps each stream to actions and hands them to subscribeActions. Methods load once,
 * token removal calls the repository off the main thread, and progress is shown while it runs.
 */
package app.payment.methods

import app.base2.BasePresenter
import app.base2.Store
import app.payment.method.state.PaymentAction
import app.payment.method.state.PaymentMethodState
import app.payment.method.state.PaymentReducer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.RemovePaymentTokenRequest
import vn.wellaren.paymentsdk.data.model.SelectPaymentMethodItem

class PaymentMethodPresenter(
    reducer: PaymentReducer,
    interactor: PaymentMethodLoader,
    progressService: ProgressService
) :
    BasePresenter<PaymentMethodsView, PaymentMethodState, PaymentAction>() {

    private val interactor: PaymentMethodLoader = interactor
    private val progressService: ProgressService = progressService

    init {
        // The store must exist before bindView, whose streams read store.state.
        store = Store.FACTORY.create(reducer, PaymentMethodState.EMPTY)
    }

    override fun bindView(view: PaymentMethodsView) {
        super.bindView(view)
        subscribeActions(
            listOf(view.observeMethods()
                .filter { store.state.paymentMethods.isEmpty() }
                .map { it.copy(first = interactor.filterMethods(it.first)) }
                .flatMap<PaymentAction> { pair ->
                    val methods = pair.first
                    // MethodIndexMapper gives one action per method index; an empty list gives
                    // none.
                    val observable = Observable.range(0, methods.size)
                        .flatMap(MethodIndexMapper(interactor, methods))
                        .cast(PaymentAction::class.java)
                        .observeOn(AndroidSchedulers.mainThread())
                    // startWith puts MethodsLoaded ahead of every per-index action.
                    observable.startWith(
                        PaymentAction.MethodsLoaded(pair)
                    )
                },
                view.observeEnabled().map(ToggleActionMapper),
                view.observeVisible().map { store.state }.map(StateToActionMapper),
                view.observeSelectedMethod().map(PairToUpdateMapper),
                view.observeMethodSelection().map(PairToSelectMapper),
                view.observeMethodClicks().flatMap {
                    val (index, item) = it
                    // Only ItemToken items are expected here; any other kind throws
                    // ClassCastException.
                    val token = (item as SelectPaymentMethodItem.ItemToken).token
                    // Sent on the io scheduler; the result is mapped by TokenItemMapper and
                    // observed on the main thread.
                    interactor.paymentRepo.removeToken(
                        RemovePaymentTokenRequest(
                            WellarenPaymentSDK.coreComponent.tokenManager
                                .loadToken(interactor.paymentOption.userId),
                            token.paymentTokenId,
                            interactor.paymentOption.userId
                        )
                    )
                        .map(TokenItemMapper(index, token))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .toObservable()
                        .compose(progressService.applyObservableLoading())
                },
                view.observeEmpty().map(ClickActionMapper)
            )
        ) { view.setPresenter(it) }
    }
}
