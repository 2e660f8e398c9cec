/*
 * Decides whether to load vouchers for a payment. If the method supports promotions, it builds a
 * voucher request, fetches it, and maps the result through VouchersMapper on the main thread.
 * Otherwise it emits ResetAction. Any error still left at the end also becomes ResetAction.
 */
package app.payment.confirm

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.TokenizationInfo
import vn.wellaren.paymentsdk.data.model.VouchersRequest
import app.FullPaymentDetails
import app.payment.action.PaymentAction

// VouchersLoader chooses when to fetch list of available vouchers.
// Vouchers loader encapsulates list retrieval policy in a dedicated mapper.
class VouchersLoader(
    private val owner: VoucherPaymentPresenter,
    private val paymentDetails: FullPaymentDetails
) : Function<FullPaymentDetails, Single<PaymentAction>> {
    override fun apply(it: FullPaymentDetails): Single<PaymentAction> {
        val interactorRef = owner.interactor
        val wrapper = paymentDetails
        // Every request value is read from the payment details passed to the constructor.
        val resultSingle = if (wrapper.method.isSupportPromotion) {
            val sdkInstance = WellarenPaymentSDK.getInstance()
            val authToken = sdkInstance.getAuthToken(wrapper.method)
            val payType = wrapper.method.type
            val bankCode = wrapper.cardInfo.bankCode
            val cashAmount = wrapper.preOrderResponse.cashAmount
            val phone = wrapper.contactInfo.phone
            val cardNumber = wrapper.cardInfo.cardNumber
            val shopId = interactorRef.paymentOption.shopId
            val userId = interactorRef.paymentOption.userId
            val merchantId = sdkInstance.wellarenMerchant.merchantId
            // The second argument is always null. The token id and type come from the stored
            // tokenization info, and the user and merchant ids come from the payment option and
            // the merchant.
            val tokenizationInfo = TokenizationInfo.create(
                authToken,
                null,
                wrapper.tokenizationInfo.paymentTokenId,
                userId,
                merchantId,
                wrapper.tokenizationInfo.tokenType
            )
            val request = VouchersRequest(
                payType,
                bankCode,
                cashAmount,
                phone,
                cardNumber,
                shopId,
                tokenizationInfo
            )
            // Failures in the fetch, the mapping or the switch to the main thread are turned into
            // an action by NoVouchersErrorMapper.
            interactorRef.paymentRepository
                .getVouchers(request)
                .map(VouchersMapper(interactorRef, wrapper))
                .observeOn(AndroidSchedulers.mainThread())
                .onErrorReturn(NoVouchersErrorMapper)
        } else {
            Single.just<PaymentAction>(PaymentAction.ResetAction)
        }
        return resultSingle.onErrorReturn(FallbackErrorMapper())
    }
}
