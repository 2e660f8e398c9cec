/*
 * Turns the voucher screen's view events into actions for a reducer-backed store; each event
 * stream becomes an Observable of VoucherAction, and all of them go to subscribeActions together.
 * Loading the voucher list emits Persist with the payment context (finish), the chosen installment
 * bank and the selected voucher. Verify and fee requests later read finish and the bank back from
 * store.state and throw if finish is still null. Every verification goes through applyVoucher,
 * whose accepted responses come back through the interactor's updateFeeSubject to drive the fee
 * stream.
 */
package app.pay.voucher.ui

import app.base2.BasePresenter
import app.base2.Store
import app.voucher.reducer.VoucherAction
import app.voucher.reducer.VoucherReducer
import app.voucher.reducer.VoucherState
import app.voucher.reducer.VoucherState.DetailState
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import vn.wellaren.core.ext.orZero
import vn.wellaren.core.service.ProgressService
import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentOption
import vn.wellaren.paymentsdk.data.model.PromotionType
import vn.wellaren.paymentsdk.data.model.TokenizationInfo
import vn.wellaren.paymentsdk.data.model.VerifyVoucherRequest
import vn.wellaren.paymentsdk.data.model.VoucherInfo
import vn.wellaren.paymentsdk.data.model.VouchersRequest

class VoucherPresenter(
  reducer: VoucherReducer,
  val interactor: VoucherInteractor,
  val paymentOption: PaymentOption,
  val progressService: ProgressService
) : BasePresenter<VoucherView, VoucherState, VoucherAction>() {
  init {
    store = Store.FACTORY.create(reducer, VoucherState.initialState)
  }

  override fun bindView(view: VoucherView) {
    super.bindView(view)
    // Vouchers are requested only while the store has no finish; emissions after that are dropped.
    val vouchers = view.observeVouchers()
      .filter {
        store.state.finish == null
      }.flatMap { wrapper ->
        val finish = wrapper.finish
        val promotionToken = WellarenPaymentSDK.getInstance().getAuthToken(finish.method)

        val request = VouchersRequest(
          paymentMethod = finish.method.type,
          bankCode = finish.cardInfo.bankCode,
          orderCash = finish.preOrderResponse.cashAmount,
          phone = finish.contactInfo.phone,
          cardNo = finish.cardInfo.cardNumber,
          shopId = interactor.paymentOption.shopId,
          tokenInfo = TokenizationInfo.create(
            authToken = promotionToken,
            paymentTokenId = finish.tokenizationInfo.paymentTokenId,
            userId = interactor.paymentOption.userId,
            merchantId = WellarenPaymentSDK.getInstance().wellarenMerchant.merchantId,
            tokenType = finish.tokenizationInfo.tokenType
          )
        )
        // onErrorReturn sits after observeOn, so both a failed request and an exception thrown by
        // the mapper become an action instead of ending the stream.
        val observable = interactor.paymentRepo.getVouchers(request)
          .map(VoucherResponseMapper<Any, Any>(wrapper))
          .observeOn(AndroidSchedulers.mainThread())
          .onErrorReturn(ErrorFallbackMapper)
          .toObservable()
          .compose(progressService.applyObservableLoading())

        // The bank is looked up only for installment payments, matched by the card's bank code;
        // for other methods it stays null.
        var bank: Bank? = null
        val paymentMethod = finish.method
        if (paymentMethod is PaymentMethod.Installment) {
          bank = paymentMethod.banks?.find { it.bankCode == finish.cardInfo.bankCode }
        }

        // Persist is emitted before the voucher response, so the context is in the state by the
        // time the list arrives.
        observable.startWith(VoucherAction.Persist(finish, bank, wrapper.selectedVoucher))
      }

    // NavigateToDetail is emitted first, then the banner action once the image load finishes.
    val selected = view.observeSelectedVoucher().flatMap { voucher ->
      interactor.loadBanner(voucher).startWith(VoucherAction.NavigateToDetail(voucher))
    }

    // The Boolean value is ignored; every emission resets.
    val applied = view.observeApplied()
      .map(ConfirmMapper)

    // An empty code fails at once with a local error message and sends no request.
    val typedCode = view.observeCode().flatMap { code ->
      if (code.isEmpty()) {
        Observable.just<VoucherAction>(VoucherAction.VoucherVerifyError(WellarenException(messageRes = R.string.msg_promotion_apply_without_value)))
      } else {
        applyVoucher(code)
      }
    }.observeOn(AndroidSchedulers.mainThread())

    val bestVoucher = view.observeBestVoucher().flatMap { voucher ->
      applyVoucher(voucher = voucher)
    }.observeOn(AndroidSchedulers.mainThread())

    // The state is read when the event arrives; outside the detail state nothing is applied, and
    // re-applying the voucher that is already selected only yields Idle.
    val applying = view.observeApplying()
      .map {
        store.state
      }.flatMap { state ->
        if (state !is DetailState) return@flatMap Observable.just<VoucherAction>(VoucherAction.Done)

        if (state.selectedVoucher == state.detailVoucher?.code) {
          Observable.just<VoucherAction>(VoucherAction.Idle)
        } else {
          applyVoucher(voucher = state.detailVoucher)
        }
      }.observeOn(AndroidSchedulers.mainThread())

    // Runs once for each accepted verification; without a stored finish it throws
    // IllegalArgumentException inside flatMap.
    val fee = interactor.updateFeeSubject.hide()
      .flatMap { verifyVoucherResponse ->
        val finish = store.state.finish ?: throw IllegalArgumentException("Required value was null.")

        // Example: a cash amount of 1,000,000 with a verified discount of 200,000 asks for fees on
        // 800,000.
        val request = PaymentFeeRequest(
          bankCode = finish.cardInfo.bankCode,
          cardType = finish.cardInfo.cardType,
          cashAmount = finish.preOrderResponse.cashAmount - verifyVoucherResponse.verifyVoucherInfo?.firstOrNull()?.amount.orZero(),
          itemCode = paymentOption.itemCode,
          cardNumber = finish.cardInfo.cardPrefix,
          installmentPeriod = finish.bankFee.installmentFeeInfo?.installmentPeriod,
          cardCode = finish.cardInfo.cardCode,
          paymentMethod = finish.method.type,
          transactionType = paymentOption.transactionType.value,
          shopId = paymentOption.shopId
        )
        interactor.paymentRepo.getBankFees(request)
          .map(FirstFeeMapper)
          .onErrorReturn(FeeErrorMapper)
          .toObservable()
          // The fee can come back before the verify stream's own action: the verified voucher
          // is put in the state ahead of the fee that the dialog hands on with it.
          .startWith(VoucherAction.VoucherVerified(verifyVoucherResponse))
      }.observeOn(AndroidSchedulers.mainThread())

    // switchMap drops a banner load still running when a new first voucher arrives, so only the
    // latest banner is delivered.
    val firstVoucherBanner = view.observeFirstVoucher().switchMap { voucher ->
      interactor.loadBanner(voucher)
    }

    subscribeActions(
      listOf(
        selected,
        applied,
        vouchers,
        typedCode,
        bestVoucher,
        applying,
        fee,
        firstVoucherBanner
      )
    ) {
      view.setPresenter(it)
    }
  }

  /**
   * Verifies either a typed code or a chosen voucher, sent as a one-item list; the other argument
   * stays null in the request.
   */
  fun applyVoucher(
    code: String? = null,
    voucher: VoucherInfo? = null
  ): Observable<VoucherAction> {
    // Throws NullPointerException if called before the store holds a finish.
    val finish = store.state.finish!!
    val promotionToken = WellarenPaymentSDK.getInstance().getAuthToken(finish.method)
    val request = VerifyVoucherRequest(
      promotionType = PromotionType.CONFIRM_PAGE,
      voucherCode = code,
      paymentMethod = finish.method.type,
      bankCode = finish.cardInfo.bankCode,
      orderCash = finish.preOrderResponse.cashAmount,
      phone = finish.contactInfo.phone,
      cardNo = finish.cardInfo.cardNumber,
      shopId = paymentOption.shopId,
      tokenInfo = TokenizationInfo.create(
        authToken = promotionToken,
        paymentTokenId = finish.tokenizationInfo.paymentTokenId,
        userId = paymentOption.userId,
        merchantId = WellarenPaymentSDK.getInstance().wellarenMerchant.merchantId,
        tokenType = finish.tokenizationInfo.tokenType
      ),
      vouchers = if (voucher != null) listOf(voucher) else null
    )

    // This is the bank that VerifyResponseMapper checks the discounted amount against for payment
    // method 5.
    val bank = store.state.installmentBank

    // Errors from the request, and exceptions thrown while mapping, become VoucherVerifyError, and
    // the loading indicator is applied around the call.
    return interactor.paymentRepo.verifyVoucher(request)
      .map(VerifyResponseMapper(interactor, request, bank))
      .onErrorReturn(VerifyErrorMapper)
      .toObservable()
      .compose(progressService.applyObservableLoading())
  }

  object ConfirmMapper : Function<Boolean, VoucherAction> {
    override fun apply(it: Boolean): VoucherAction {
      return VoucherAction.Reset
    }
  }
}
