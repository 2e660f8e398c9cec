/*
 * Defines the closed set of checkout steps as Parcelable subclasses of one sealed class, so an
 * action can travel in a Bundle or Intent and be matched exhaustively with when. Most subclasses
 * carry the pre-order response together with the method, order, card token, fee or deep-link data
 * their step needs. @Parcelize generates the parcel code from each constructor's properties.
 */
package app.payment.checkout

import android.os.Parcel
import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

import vn.wellaren.model.Order
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.CardInfo
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.CustomerContact
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.PaymentSystemsInfo
import vn.wellaren.paymentsdk.data.model.PaymentToken
import vn.wellaren.paymentsdk.data.model.TokenizationInfo

/**
 * Parcelable actions of the checkout flow.
 */
sealed class PaymentAction : Parcelable {

    @Parcelize
    class RedirectAction(
        val method: PaymentMethod,
        val response: CreatePreOrderResponse,
        val paymentUrl: String = ""
    ) : PaymentAction()

    /**
     * Here order may be null, whereas OrderPaymentAction requires an order and lets the response
     * be null instead.
     */
    @Parcelize
    class PaymentSystemsAction(
        val method: PaymentMethod,
        val order: Order?,
        val response: CreatePreOrderResponse,
        val paymentSystemsInfo: List<PaymentSystemsInfo>
    ) : PaymentAction()

    @Parcelize
    class PaymentMethodAction(
        val method: PaymentMethod,
        val response: CreatePreOrderResponse
    ) : PaymentAction()

    @Parcelize
    class ResponseAction(val response: CreatePreOrderResponse) : PaymentAction()

    @Parcelize
    class MethodResponseAction(
        val method: PaymentMethod,
        val response: CreatePreOrderResponse
    ) : PaymentAction()

    @Parcelize
    class CardTokenAction(
        val paymentToken: PaymentToken,
        val response: CreatePreOrderResponse,
        val cardInfo: CardInfo,
        val tokenizationInfo: TokenizationInfo,
        val method: PaymentMethod
    ) : PaymentAction()

    /**
     * Holds the same fields as CardTokenAction plus the bank fee list and the customer contact.
     */
    @Parcelize
    class CardTokenWithFeesAction(
        val paymentToken: PaymentToken,
        val response: CreatePreOrderResponse,
        val cardInfo: CardInfo,
        val tokenizationInfo: TokenizationInfo,
        val method: PaymentMethod,
        val bankFee: List<BankFee>,
        val contact: CustomerContact
    ) : PaymentAction()

    /**
     * Unlike the other actions, this class names its method property paymentMethod.
     */
    @Parcelize
    class DeepLinkAction(
        val deepLink: String,
        val appCode: String,
        val response: CreatePreOrderResponse,
        val paymentMethod: PaymentMethod
    ) : PaymentAction()

    @Parcelize
    class OrderPaymentAction(
        val order: Order,
        val method: PaymentMethod,
        val response: CreatePreOrderResponse?
    ) : PaymentAction()

    /**
     * Both properties have defaults, so OrderMethodsAction() builds an action with no order and an
     * empty method list.
     */
    @Parcelize
    class OrderMethodsAction(
        val order: Order? = null,
        val methods: List<PaymentMethod> = emptyList()
    ) : PaymentAction()
}
