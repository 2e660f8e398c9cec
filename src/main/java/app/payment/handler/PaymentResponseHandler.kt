/*
 * Turns payment API responses into Rx Singles. handleSuccess passes the payment data through with
 * the server message attached. handleError turns every error response into a failed Single, and
 * the split depends on the response's canRetry flag. When canRetry is true, the numeric code
 * selects a typed exception: some carry the response data, and some are built with a localized
 * limit message. Otherwise every code ends in a MustFinishException holding a ResponseObject. The
 * helper methods build the limit message parts from the response's limits and from the cardInfo
 * given at construction, which also decides the outcome of the card-specific codes.
 */
package app.payment.handler

import android.content.res.Resources
import android.text.TextUtils
import app.payment.ui.snackbar.CardNumberUtils
import io.reactivex.Single
import vn.wellaren.core.util.CurrencyUtils
import vn.wellaren.core.util.UiUtils
import vn.wellaren.model.CommonException
import vn.wellaren.model.WellarenResponse
import vn.wellaren.paymentsdk.R
import vn.wellaren.paymentsdk.data.exception.BankOtpInvalidException
import vn.wellaren.paymentsdk.data.exception.MustFinishException
import vn.wellaren.paymentsdk.data.exception.OtpRequiredException
import vn.wellaren.paymentsdk.data.exception.PaymentAmountGreaterMaxException
import vn.wellaren.paymentsdk.data.exception.PaymentAmountUnderMinException
import vn.wellaren.paymentsdk.data.exception.PaymentCardNotRegisteredException
import vn.wellaren.paymentsdk.data.exception.PaymentCardOutOfLimitAppException
import vn.wellaren.paymentsdk.data.exception.PaymentCardOutOfLimitException
import vn.wellaren.paymentsdk.data.exception.PaymentCardTranstypeOutOfLimitException
import vn.wellaren.paymentsdk.data.exception.PaymentDepositMoneyGreaterMaxPerDayException
import vn.wellaren.paymentsdk.data.exception.PaymentDepositTimesGreaterMaxPerDayException
import vn.wellaren.paymentsdk.data.exception.PaymentDeviceOutOfLimitAppException
import vn.wellaren.paymentsdk.data.exception.PaymentDeviceOutOfLimitException
import vn.wellaren.paymentsdk.data.exception.PaymentDeviceTranstypeOutOfLimitException
import vn.wellaren.paymentsdk.data.exception.PaymentExpiredTokenException
import vn.wellaren.paymentsdk.data.exception.PaymentInstallmentPeriodNotSupported
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidAccountException
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidCardExpirationDateException
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidCardInfoException
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidCardIssuanceDateException
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidCardNameException
import vn.wellaren.paymentsdk.data.exception.PaymentInvalidCardNumberException
import vn.wellaren.paymentsdk.data.exception.PaymentLimitedPaymentException
import vn.wellaren.paymentsdk.data.exception.PaymentLockedAccountException
import vn.wellaren.paymentsdk.data.exception.PaymentLockedCardException
import vn.wellaren.paymentsdk.data.exception.PaymentMoneyNotEnoughException
import vn.wellaren.paymentsdk.data.exception.PaymentTokenCVVRequiredException
import vn.wellaren.paymentsdk.data.exception.PaymentWalletLockedException
import vn.wellaren.paymentsdk.data.exception.PaymentWalletLockedForeverException
import vn.wellaren.paymentsdk.data.exception.PaymentWalletNotActivatedException
import vn.wellaren.paymentsdk.data.exception.WebViewCollectDataRequiredException
import vn.wellaren.paymentsdk.data.exception.WebViewOpenFormException
import vn.wellaren.paymentsdk.data.exception.WebViewOpenUrlException
import vn.wellaren.paymentsdk.data.exception.WebViewOtpByPostFormException
import vn.wellaren.paymentsdk.data.exception.WebViewPostFormByAccessTokenException
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.PaymentResponse
import vn.wellaren.paymentsdk.data.model.ResponseData
import vn.wellaren.paymentsdk.data.model.ResponseObject

/**
 * Maps an error WellarenResponse to a failed Single carrying a typed exception, using the card
 * details the request was made with to fill limit messages and to pick a date-specific exception.
 */
class PaymentResponseHandler(
    private val resources: Resources,
    private val cardInfo: CardInfo?
) : WellarenResponseHandler<PaymentResponse>() {

    /**
     * Every path through this method returns Single.error, so an error response never yields a
     * value, only a typed failure for the subscriber to branch on.
     */
    override fun handleError(response: WellarenResponse<PaymentResponse>): Single<PaymentResponse> {
        val code = response.code
        val paymentResponse = response.data
        // Only canRetry exactly true takes this branch; null data, null canRetry or false all fall
        // to the else branch. Because paymentResponse?.canRetry is non-null here, paymentResponse
        // itself is non-null throughout the when, so the later paymentResponse!! calls cannot
        // throw.
        return if (paymentResponse?.canRetry != null && paymentResponse.canRetry == true) { // cho phép ở lại Payment màn
            when (code) {
                // Codes 9019 to 9039 wrap the response data in the exception, so whoever catches
                // it has the server payload needed for the next step (OTP, web view URL or form,
                // data collection, installment period, CVV).
                9019 -> Single.error(
                    OtpRequiredException(
                        paymentResponse
                    )
                )
                9033 -> Single.error(
                    WebViewOtpByPostFormException(
                        response.data
                    )
                )
                // PaymentExpiredTokenException is referenced without a constructor call, so it is
                // one shared object carrying no response data or message. The same holds for the
                // non-limit 102xx codes below.
                10227 -> Single.error(
                    PaymentExpiredTokenException
                )
                9027 -> Single.error(
                    WebViewOpenUrlException(
                        response.data
                    )
                )
                9028 -> Single.error(
                    WebViewOpenFormException(
                        response.data
                    )
                )
                9035 -> Single.error(
                    WebViewCollectDataRequiredException(
                        response.data
                    )
                )
                9036 -> Single.error(
                    WebViewPostFormByAccessTokenException(
                        response.data
                    )
                )
                9038 -> Single.error(
                    PaymentInstallmentPeriodNotSupported(
                        response.data
                    )
                )
                9039 -> Single.error(
                    PaymentTokenCVVRequiredException(
                        response.data
                    )
                )
                // These codes map one-to-one to shared exception objects, and the server message
                // is dropped; only unknown codes keep it, via the CommonException in the else arm.
                10240 -> Single.error(PaymentMoneyNotEnoughException)
                10241 -> Single.error(PaymentInvalidCardInfoException)
                10207 -> Single.error(PaymentAmountUnderMinException)
                10208 -> Single.error(PaymentAmountGreaterMaxException)
                10209 -> Single.error(
                    PaymentDepositTimesGreaterMaxPerDayException
                )
                10210 -> Single.error(
                    PaymentDepositMoneyGreaterMaxPerDayException
                )
                10211 -> Single.error(
                    PaymentWalletNotActivatedException
                )
                10212 -> Single.error(
                    PaymentWalletLockedException
                )
                10213 -> Single.error(
                    PaymentWalletLockedForeverException
                )
                10216 -> Single.error(
                    PaymentInvalidCardNumberException
                )
                10217 -> Single.error(
                    PaymentInvalidCardNameException
                )
                // 10218 is resolved from the card the request was made with. No card gives a
                // generic CommonException. The issuance date is checked before the expiration
                // date, so with both empty the issuance-date exception wins. With both dates
                // filled, it falls back to CommonException with the server message (empty string
                // when null). TextUtils.isEmpty treats null as empty too.
                10218 -> {
                    if (cardInfo == null) Single.error(
                        CommonException(
                            code,
                            response.message ?: ""
                        )
                    )
                    else if (TextUtils.isEmpty(cardInfo.issuanceDate)) Single.error(
                        PaymentInvalidCardIssuanceDateException
                    )
                    else if (TextUtils.isEmpty(cardInfo.expirationDate)) Single.error(
                        PaymentInvalidCardExpirationDateException
                    )
                    else Single.error(CommonException(code, response.message ?: ""))
                }
                10219 -> Single.error(PaymentInvalidAccountException)
                10220 -> Single.error(PaymentLockedAccountException)
                10233 -> Single.error(PaymentLockedCardException)
                10234 -> Single.error(PaymentCardNotRegisteredException)
                10235 -> Single.error(PaymentLimitedPaymentException)
                10236 -> Single.error(BankOtpInvalidException)
                // Device limit codes (10245, 10248, 10250) need no card, so they skip the cardInfo
                // check. Each message is a resource string filled with the transaction-limit text,
                // then the time-limit text, in that argument order.
                10245 -> Single.error(
                    PaymentDeviceOutOfLimitException(
                        resources.getString(
                            R.string.text_payment_device_out_limit,
                            getTransactionLimitText(resources, paymentResponse!!),
                            getTimeLimitText(resources, paymentResponse)
                        )
                    )
                )
                // Card limit codes (10246, 10247, 10249) put the card number first in the message.
                // Without cardInfo they fall back to CommonException instead of formatting a blank
                // number.
                10246 -> {
                    if (cardInfo == null) Single.error(
                        CommonException(
                            code,
                            response.message ?: ""
                        )
                    )
                    else Single.error(
                        PaymentCardOutOfLimitException(
                            resources.getString(
                                R.string.text_payment_card_out_limit,
                                getMaskedCardNumber(cardInfo),
                                getTransactionLimitText(resources, paymentResponse!!),
                                getTimeLimitText(resources, paymentResponse)
                            )
                        )
                    )
                }
                10247 -> {
                    if (cardInfo == null) Single.error(
                        CommonException(
                            code,
                            response.message ?: ""
                        )
                    )
                    else Single.error(
                        PaymentCardOutOfLimitAppException(
                            resources.getString(
                                R.string.text_payment_card_out_limit_app,
                                getMaskedCardNumber(cardInfo),
                                getTransactionLimitText(resources, paymentResponse!!),
                                getTimeLimitText(resources, paymentResponse)
                            )
                        )
                    )
                }
                10248 -> Single.error(
                    PaymentDeviceOutOfLimitAppException(
                        resources.getString(
                            R.string.text_payment_device_out_limit_app,
                            getTransactionLimitText(resources, paymentResponse!!),
                            getTimeLimitText(resources, paymentResponse)
                        )
                    )
                )
                10249 -> {
                    if (cardInfo == null) Single.error(
                        CommonException(
                            code,
                            response.message ?: ""
                        )
                    )
                    else Single.error(
                        PaymentCardTranstypeOutOfLimitException(
                            resources.getString(
                                R.string.text_payment_card_transtype_out_limit,
                                getMaskedCardNumber(cardInfo),
                                getTransactionLimitText(resources, paymentResponse!!),
                                getTimeLimitText(resources, paymentResponse)
                            )
                        )
                    )
                }
                10250 -> Single.error(
                    PaymentDeviceTranstypeOutOfLimitException(
                        resources.getString(
                            R.string.text_payment_device_transtype_out_limit,
                            getTransactionLimitText(resources, paymentResponse!!),
                            getTimeLimitText(resources, paymentResponse)
                        )
                    )
                )
                else -> Single.error(CommonException(code, response.message ?: ""))
            }
        } else { // kết quả cuối cùng (success/error) cần chuyển sang màn result
            // Builds the result payload from whatever data exists. With null data every field is
            // null, and fee and total both become 0.0. The second and sixth arguments are always
            // null here.
            val responseData = ResponseData.create(
                paymentResponse?.tokenizationInfo?.authToken,
                null,
                paymentResponse?.customerEmail,
                paymentResponse?.orderId,
                paymentResponse?.orderXML,
                null,
                paymentResponse?.paymentFee ?: 0.0,
                paymentResponse?.totalAmount ?: 0.0
            )
            // Unlike the CommonException paths, the message is passed as-is here and may be null.
            val responseObject = ResponseObject(code, responseData, response.message)
            // groupType falls back to 1 when there is no data. The code is carried twice: directly
            // on the exception and inside responseObject.
            return Single.error(
                MustFinishException(
                    code, if (paymentResponse != null) paymentResponse.groupType else 1,
                    responseObject
                )
            )
        }
    }

    override fun handleSuccess(response: WellarenResponse<PaymentResponse>): Single<PaymentResponse> {
        val paymentResponse = response.data
        // Copies the response message onto the data object in place, so later consumers of the
        // PaymentResponse can read it. The safe call skips this when data is null.
        paymentResponse?.paymentMessage = response.message
        return Single.just(paymentResponse)
    }

    /**
     * Prefers a count limit over a money limit. numberOfTransactionLimit 3 selects the
     * py_var_transaction plural form for 3, while 0 means no count limit, and moneyLimit is
     * formatted as currency instead. A negative count also takes the plural path, since only zero
     * is tested.
     */
    fun getTransactionLimitText(
        resources: Resources, paymentResponse: PaymentResponse
    ): String {
        return if (paymentResponse.numberOfTransactionLimit != 0)
            resources.getQuantityString(
                R.plurals.py_var_transaction,
                paymentResponse.numberOfTransactionLimit
            )
        else
            CurrencyUtils.format(resources, paymentResponse.moneyLimit)
    }

    /**
     * Passes the card number through CardNumberUtils.normalizeCardNumber; a null cardInfo or card
     * number becomes an empty string first. It accepts null, although every caller in handleError
     * has already checked cardInfo.
     */
    fun getMaskedCardNumber(cardInfo: CardInfo?): String {
        return CardNumberUtils.normalizeCardNumber(cardInfo?.cardNumber ?: "")
    }

    /**
     * Formats timeLimit as a day span via UiUtils.formatDays. The result is the last argument of
     * every limit message built in handleError.
     */
    fun getTimeLimitText(
        resources: Resources,
        paymentResponse: PaymentResponse
    ): String {
        return UiUtils.formatDays(resources, paymentResponse.timeLimit)
    }
}
