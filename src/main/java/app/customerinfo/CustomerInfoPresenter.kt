/*
 * Keeps the customer-info form's state in a store that starts empty and is reduced by the supplied
 * reducer. bindView turns four view streams into actions and passes each one to view.dispatch.
 * Screen events become state through the interactor. Phone and email edits each emit a changed
 * action and then a validity result, worked out from the current state. Enable events request bank
 * fees built from the current state.
 */
package app.customerinfo

import app.base2.BasePresenter
import app.base2.Store
import app.customerinfo.state.CustomerInfoAction
import app.customerinfo.state.CustomerInfoReducer
import app.customerinfo.state.CustomerInfoViewState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import vn.wellaren.core.service.ProgressService
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import vn.wellaren.paymentsdk.data.model.PaymentOption

class CustomerInfoPresenter(reducer: CustomerInfoReducer,
                            private val progressService: ProgressService,
                            private val interactor: CustomerInfoStateMapper,
                            val paymentOption: PaymentOption) : BasePresenter<EmailFormView, CustomerInfoViewState, CustomerInfoAction>() {

    init {
        // Because the store starts at EMPTY, phoneField and emailField stay null until a
        // LoadAction with input fields is reduced, so validation until then is told the field is
        // absent and not required.
        this.store = Store.FACTORY.create(reducer, CustomerInfoViewState.EMPTY)
    }

    override fun bindView(view: EmailFormView) {
        super.bindView(view)

        // The four sources are combined and handed to subscribeActions. In the fee branch, a
        // missing cashAmount is sent as 0.0, and onErrorReturn sits on the inner Single, so a
        // failed fee call becomes an action and the outer stream keeps running.
        subscribeActions(listOf(
                view.observeScreen().map { interactor.buildState(it) },
                view.observeError().flatMap {
                    // The state is read when each phone value arrives, so validation uses whatever
                    // input fields are loaded at that moment. startWith makes PhoneChangedAction
                    // go out before the validity result.
                    val state = this.store.state as CustomerInfoViewState
                    return@flatMap Observable.fromCallable(PhoneValidator(state.phoneField != null, state.phoneField?.isRequired
                            ?: false, it))
                            .map(PhoneValidityMapper.instance)
                            .startWith(CustomerInfoAction.PhoneChangedAction(it))
                }.observeOn(AndroidSchedulers.mainThread()),
                view.observeEmail().flatMap {
                    // This mirrors the phone branch, and the text is turned into a String for both
                    // the validator and EmailChangedAction.
                    val state = this.store.state as CustomerInfoViewState
                    return@flatMap Observable.fromCallable(EmailFormValidationCallable(state.emailField != null,
                            state.emailField?.isRequired
                                    ?: false, it.toString()))
                            .map(EmailValidityMapper.instance).startWith(
                                    CustomerInfoAction.EmailChangedAction(it.toString()))
                }.observeOn(AndroidSchedulers.mainThread()),
                view.observeEnabled()
                        .map { this.store.state as CustomerInfoViewState }
                        .flatMapSingle {
                            // unnamed slots keep the request's defaults (null)
                            return@flatMapSingle interactor.repo.getBankFees(PaymentFeeRequest(
                                    it.cardInfo?.bankCode,
                                    it.cardInfo?.cardType,
                                    it.orderResponse?.cashAmount ?: 0.0,
                                    paymentOption.itemCode,
                                    it.cardInfo?.cardPrefix,
                                    null,
                                    null,
                                    4,
                                    paymentOption.transactionType.value,
                                    null,
                                    it.tokenizationInfo?.tokenType?.value))
                                    .map(FeeMapper.instance)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .onErrorReturn(ErrorToActionMapper.instance)
                                    .compose(progressService.applySingleLoading())
                        }))
        { view.dispatch(it) }
    }
}
