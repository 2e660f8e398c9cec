/*
 * Implements the payment repository over PaymentApi, turning each call's arguments into a request
 * body and returning the API's Single, sometimes with extra processing. Bank lookups chain the
 * installment check, promotion flags and selection by bank code, and fall back to an empty list on
 * any error. Promotion loading clears the stored setting, then zips fresh promotion settings with
 * the payment methods, storing the response and flagging each method. Token fetches also degrade
 * to an empty list, while QR, pre-order, fee and app-link calls return the API Single with no
 * error handling here.
 */
package app.di

import app.di.PaymentRepository.PaymentUtils.shopPaymentMethodCodeToExclude
import app.api.PaymentApi
import app.payment.prefs.PaymentPreference
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.WellarenPaymentSDK
import vn.wellaren.paymentsdk.data.model.AppLinkRequest
import vn.wellaren.paymentsdk.data.model.AppLinkResponse
import vn.wellaren.paymentsdk.data.model.Bank
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.BasePaymentRequest
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CreatePreOrderRequest
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentFeeRequest
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentSystemsInfo
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.PaymentTokenRequest
import vn.wellaren.paymentsdk.data.model.PromotionSettingRequest
import vn.wellaren.paymentsdk.data.model.PromotionSettingResponse
import vn.wellaren.paymentsdk.data.model.QrSettingRequest
import vn.wellaren.paymentsdk.data.model.QrSettingResponse
import vn.wellaren.paymentsdk.data.model.RemovePaymentTokenRequest
import vn.wellaren.paymentsdk.data.model.SupportedBankRequest
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

/**
 * paymentPreferences is public because PromotionBankTransformer reads the saved promotion setting
 * through this service.
 */
class PaymentServiceImpl(val paymentRepo: PaymentApi, val paymentPreferences: PaymentPreference) :
    PaymentRepository {
    override fun fetchPaymentMethods(inputMethods: List<PaymentMethod>): Single<List<PaymentMethod>> {
        return paymentRepo.getPaymentMethods(BasePaymentRequest())
            .doOnSuccess {
                paymentPreferences.disabledCopyright = it.shouldDisableCopyright ?: false
            }
            .compose(PaymentMethodTransformer(inputMethods))
    }

    /**
     * Sends a removal request carrying the given auth token and user id; the response comes back
     * untyped.
     */
    override fun sendRequest(userId: String, authToken: String): Single<Any> {
        val body = RemovePaymentTokenRequest(authToken, userID = userId)
        return paymentRepo.removeAuthToken(body)
    }

    override fun fetchPromotionMethods(
        request: PromotionSettingRequest,
        paymentMethods: List<PaymentMethod>
    ): Single<List<PaymentMethod>> {
        // The stored promotion setting is cleared when this method is called, not when the
        // returned Single is subscribed, and stays cleared until PromotionMethodMerger stores the
        // new response.
        WellarenPaymentSDK.coreComponent.appSettings.clearPromotionSetting()
        // A failed promotion request is replaced by a default PromotionSettingResponse, so only an
        // error from fetchPaymentMethods fails the zip; both results then go to
        // PromotionMethodMerger.
        return Single.zip(
            paymentRepo.getPromotionSettings(request)
                .onErrorResumeNext(Single.just(PromotionSettingResponse())),
            fetchPaymentMethods(paymentMethods),
            PromotionMethodMerger
        )
    }

    /**
     * Stores the promotion response in app settings as a side effect of merging, then sets
     * isSupportPromotion on every method.
     */
    object PromotionMethodMerger :
        BiFunction<PromotionSettingResponse?, List<PaymentMethod>, List<PaymentMethod>> {
        override fun apply(
            promotionSettingResponse: PromotionSettingResponse?,
            paymentMethods: List<PaymentMethod>
        ): List<PaymentMethod> {
            WellarenPaymentSDK.coreComponent.appSettings.promotionSetting = promotionSettingResponse

            return paymentMethods.map {
                // A Token supports promotion when the code set holds 2 or 4; any other method
                // supports it when the set holds its own value, e.g. a set {2} flags a method
                // whose value is 2.
                when (it) {
                    is PaymentMethod.Token ->
                        it.copy(isSupportPromotion = promotionSettingResponse?.promotions.shopPaymentMethodCodeToExclude
                            .any { method ->
                                method == 2 || method == 4
                            })
                    else -> it.copy(
                        isSupportPromotion = promotionSettingResponse?.promotions.shopPaymentMethodCodeToExclude
                            .contains(it.value)
                    )
                }
            }
        }
    }

    /**
     * Turns any token-fetch error into an empty list, so callers see a failure the same as a user
     * with no saved tokens.
     */
    object TokenErrorFallback : Function<Throwable, List<PaymentToken>> {
        override fun apply(error: Throwable): List<PaymentToken> {
            return emptyList()
        }
    }

    override fun fetchPaymentTokens(
        userId: String,
        authToken: String,
        paymentMethods: List<PaymentMethod>
    )
            : Single<List<PaymentToken>> {
        // The request body is built when this method is called, from the caller's auth token, user
        // id and methods.
        val body = PaymentTokenRequest.create(authToken, userId, paymentMethods)
        return paymentRepo.getPaymentTokens(body)
            .onErrorReturn(TokenErrorFallback)
    }

    override fun fetchBanks(
        itemCode: String?,
        transactionType: Int,
        bankCode: String,
        paymentMethod: PaymentMethod,
        amount: Double?
    ): Single<List<Bank>> {
        // Only the method type, item code and transaction type go to the server; bankCode and
        // amount are applied locally afterwards.
        val body = SupportedBankRequest(
            paymentMethod = paymentMethod.type,
            itemCode = itemCode,
            transactionType = transactionType
        )
        // Order matters: installment validation runs before promotion flags, then
        // BankByCodeSelector narrows the result; onErrorReturn at the end turns an error from any
        // step into an empty list.
        return paymentRepo.getSupportedBanks(body).compose(
            InstallmentBanksTransformer(paymentMethod, amount)
        ).compose(PromotionBankTransformer(this, paymentMethod)).flatMap(
            BankByCodeSelector(bankCode)
        ).onErrorReturn(BankErrorFallback)
    }

    /**
     * Shared fallback that makes every bank-fetch error look like an empty bank list.
     */
    object BankErrorFallback : Function<Throwable, List<Bank>> {
        override fun apply(error: Throwable): List<Bank> {
            return emptyList()
        }
    }

    class BankByCodeSelector(private val bankCode: String) : Function<List<Bank>, Single<List<Bank>>> {
        override fun apply(bankList: List<Bank>): Single<List<Bank>> {
            // Picks the first bank whose code matches ignoring case and returns it alone, e.g.
            // bankCode "abc" with banks ABC and XYZ yields [ABC]; with no match the whole list
            // comes back unchanged.
            val bankObject = bankList.firstOrNull { it.bankCode.equals(bankCode, true) }
            return if (bankObject != null) Single.just(listOf(bankObject)) else
                Single.just(bankList)
        }
    }

    override fun fetchQrSetting(paymentMethod: PaymentMethod, order: Order): Single<QrSettingResponse> {
        // Sends the payment type with the order's checksum and order info.
        val body = QrSettingRequest(
            paymentMethod = paymentMethod.type,
            checksum = order.checksum,
            orderInfo = order.orderInfo
        )
        return paymentRepo.getQrSettings(body)
    }

    override fun createPreOrder(
        clientToken: String?,
        bank: String,
        paymentMethod: PaymentMethod,
        order: Order,
        paymentToken: PaymentToken?,
        token: String?,
        paymentSystemsInfo: PaymentSystemsInfo?
    ): Single<CreatePreOrderResponse> {
        val paymentMethodType = paymentMethod.type
        val checksum = order.checksum
        val orderInfo = order.orderInfo

        // User and merchant ids are read from the SDK instance when this method is called, not at
        // subscription.
        val userId = WellarenPaymentSDK.instance.paymentOption.userId
        val shopId = WellarenPaymentSDK.instance.wellarenMerchant.merchantId

        // Token id and type come from paymentToken and are null when it is null; the auth token
        // arrives separately through token.
        val tokenInfo = TokenizationInfo.create(
            authToken = token, paymentTokenId = paymentToken?.paymentTokenId,
            userId = userId, merchantId = shopId, tokenType = paymentToken?.tokenType
        )
        // The request object is built eagerly, but paymentRepo.createPreOrder is invoked through
        // flatMap only once the Single is subscribed.
        return Single.just(
            CreatePreOrderRequest(
                bank, checksum, orderInfo, paymentMethodType, tokenInfo,
                paymentSystemsInfo
            )
        ).flatMap { request -> paymentRepo.createPreOrder(clientToken, request) }
    }

    override fun fetchBankFees(
        cardData: CardInfo,
        transactionType: Int?,
        itemCode: String,
        tokenType: Int?,
        amount: Double
    ): Single<List<BankFee>> {
        val bankCode = cardData.bankCode
        // Only the card prefix is sent, in the cardNumber field.
        val bin = cardData.cardPrefix
        // The fee request always sends the fixed payment method 4, whatever the caller passes.
        val paymentMethod = 4
        val cardType = cardData.cardType
        return paymentRepo.getBankFees(
            PaymentFeeRequest(
                paymentMethod = paymentMethod,
                cardType = cardType,
                itemCode = itemCode,
                cardNumber = bin,
                cashAmount = amount,
                bankCode = bankCode,
                tokenType = tokenType,
                transactionType = transactionType
            )
        )
    }

    override fun fetchAppLink(appCode: String, orderId: String): Single<AppLinkResponse> {
        // Wraps the app code and order id into an AppLinkRequest.
        return paymentRepo.requestAppLink(AppLinkRequest(appCode, orderId))
    }


}
