/*
 * Handles the voucher list for the confirmation page. With exactly one enabled voucher, it
 * announces it on vouchersSubject, verifies it at once through the API and VerifyVoucherMapper,
 * and blocks until that chain yields an action. Otherwise it hands the list back for the user to
 * choose from.
 */
package app.payment.confirm

import app.FullPaymentDetails
import app.payment.action.PaymentAction
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.PromotionType
import vn.wellaren.paymentsdk.data.model.TokenizationInfo
import vn.wellaren.paymentsdk.data.model.VerifyVoucherRequest
import vn.wellaren.paymentsdk.data.model.VouchersResponse

internal class VouchersMapper(
    private val interactor: ConfirmRepository,
    private val params: FullPaymentDetails
) : Function<VouchersResponse, PaymentAction> {

    override fun apply(response: VouchersResponse): PaymentAction {
        val vouchers = response.vouchers.orEmpty()
        // Only isEnable == true counts, so null is treated as disabled.
        val enabledVouchers = vouchers.filter { it.isEnable == true }
        // A null list yields ResetAction, whereas an empty list falls through to
        // UpdateVoucherAction below.
        val responseVouchers = response.vouchers ?: return PaymentAction.ResetAction

        // A single enabled voucher is verified right away
        return if (enabledVouchers.size == 1) {
            interactor.vouchersSubject.onNext(enabledVouchers)
            // The token combines the SDK auth token for the chosen method with this order's
            // payment token id and type.
            val authToken = WellarenPaymentSDK.instance.getAuthToken(params.method)
            val request = VerifyVoucherRequest(
                PromotionType.CONFIRM_PAGE,
                paymentMethod = params.method.type,
                bankCode = params.cardInfo.bankCode,
                orderCash = params.preOrderResponse.cashAmount,
                phone = params.contactInfo.phone,
                cardNo = params.cardInfo.cardNumber,
                shopId = interactor.paymentOption.shopId,
                tokenInfo = TokenizationInfo.create(
                    authToken,
                    paymentTokenId = params.tokenizationInfo.paymentTokenId,
                    userId = interactor.paymentOption.userId,
                    merchantId = WellarenPaymentSDK.instance.wellarenMerchant.merchantId,
                    tokenType = params.tokenizationInfo.tokenType
                ),
                vouchers = enabledVouchers
            )
            // Verification errors become CancelAction through ErrorToEmptyMapper, and blockingGet
            // waits for the result on the current thread.
            interactor.paymentRepository.verifyVoucher(request)
                .map(VerifyVoucherMapper(interactor, request, params))
                .onErrorReturn(ErrorToEmptyMapper)
                .blockingGet()
        } else {
            // With zero or several enabled vouchers, the full list, disabled ones included, goes
            // back for display.
            PaymentAction.UpdateVoucherAction(responseVouchers)
        }
    }
}
