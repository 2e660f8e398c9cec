/*
 * Drives the pending-transaction screen by merging three action streams into the store and
 * rendering each resulting state on the view. Retry signals start or stop a once-per-second tick
 * stream. Interactor emissions become loading actions. Each pending transaction fires an
 * order-info request whose result or error becomes an action. The store is created in init, so it
 * exists before bindView wires the streams.
 */
package app.orderinfo.presenter

import app.base2.BasePresenter
import app.base2.Store
import app.orderinfo.state.OrderInfoAction
import app.orderinfo.state.OrderInfoReducer
import app.orderinfo.state.OrderInfoState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import java.util.concurrent.TimeUnit
import vn.wellaren.paymentsdk.data.model.GetOrderInfoRequest

class OrderInfoPresenter(
    reducer: OrderInfoReducer,
    private val interactor: StatusDependencies
) : BasePresenter<PendingTransactionView, OrderInfoState, OrderInfoAction>() {

    override fun bindView(view: PendingTransactionView) {
        super.bindView(view)

        // switchMap drops the previous tick stream whenever a new retry value arrives, so a false
        // value stops polling and emits Reset instead.
        val resume = view.observeRetry()
            .switchMap {
                if (it) Observable.interval(0, 1, TimeUnit.SECONDS)
                    .takeWhile(TickPredicate)
                    .map(TickMapper(dependencies = interactor))
                else Observable.just(OrderInfoAction.Reset)
            }
            .observeOn(AndroidSchedulers.mainThread())

        // The interactor stream ignores its emitted value and reads the store's current state,
        // passing on only the loading flag of a Snapshot.
        subscribeActions(
            listOf(
                resume,
                interactor.subjectLazy
                    .hide()
                    .map { store.state as OrderInfoState }
                    .ofType(OrderInfoState.Snapshot::class.java)
                    .map { OrderInfoAction.LoadingChanged(it.loading) },
                view.observePendingTransactions()
                    .flatMap { (transaction, callbackUrl) ->
                        with(interactor) {
                            // Start is emitted first, so the reducer sets loading before the
                            // mapped response or error action arrives; flatMap keeps earlier
                            // requests running when a new transaction comes in.
                            paymentRepo
                                .getOrderInfo(
                                    GetOrderInfoRequest.create(
                                        orderId = transaction.preOrderResponse?.orderId,
                                        callBackUrl = callbackUrl,
                                        paymentMethod = transaction.paymentMethodType,
                                        transactionType = transactionType.value,
                                        bankCode = transaction.bankCode,
                                        appCode = transaction.appCode,
                                        shopId = paymentOption.shopId
                                    )
                                )
                                .map(OrderFetchMapper)
                                .onErrorReturn(ErrorMapper)
                                .toObservable()
                        }
                            .startWith(OrderInfoAction.Start)
                    }
            )
        ) { state ->
            view.render(state)
        }
    }

    init {
        store = Store.FACTORY.create(reducer, OrderInfoState.initialState)
    }
}
