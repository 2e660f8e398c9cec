/*
 * Models the states of a QR payment flow as one parcelable sealed hierarchy, so a state can be
 * passed through a Bundle or Intent. QrPay holds the pre-order response, the payment method and
 * optional amounts before a result exists. PaymentOutcome groups four result variants that carry
 * identical fields and differ only by their class. Each class overrides toString with a shorter
 * label.
 */
package app.pay.transfer.qr

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.GetOrderInfoResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod
import vn.wellaren.paymentsdk.data.model.ResponseObject

/**
 * Because the class is sealed, a when over PaymentState can be exhaustive: the cases are QrPay
 * plus the four PaymentOutcome subclasses.
 */
sealed class PaymentState : Parcelable {
    /**
     * Parcelize builds the parcel code from the constructor properties, so every property type
     * must be one it can write.
     */
    @Parcelize
    data class QrPay(
        val preOrderResponse: CreatePreOrderResponse,
        val method: PaymentMethod,
        val paidAmount: Double?,
        val orderAmount: Double?,
        val originalAmount: Double?,
    ) : PaymentState() {
        /**
         * The label is "QRPay", not the class name QrPay; every constructor field is still listed
         * in declaration order.
         */
        override fun toString(): String {
            return "QRPay(preOrderResponse=$preOrderResponse, method=$method, paidAmount=$paidAmount, orderAmount=$orderAmount, originalAmount=$originalAmount)"
        }
    }

    /**
     * The variants share one property set, so callers can read any field through this type and
     * branch only on the concrete class.
     */
    sealed class PaymentOutcome : PaymentState() {
        abstract val groupType: Int
        abstract val method: PaymentMethod
        /**
         * Only orderInfo may be null among the shared outcome fields.
         */
        abstract val orderInfo: GetOrderInfoResponse?
        abstract val response: ResponseObject
        abstract val originalAmount: Double
        abstract val preOrderResponse: CreatePreOrderResponse

        /**
         * Data-class equality also compares class, so an ExtraOutcome never equals a
         * SuccessExtraOutcome holding the same values.
         */
        @Parcelize
        data class ExtraOutcome(
            override val groupType: Int,
            override val orderInfo: GetOrderInfoResponse?,
            override val response: ResponseObject,
            override val originalAmount: Double,
            override val preOrderResponse: CreatePreOrderResponse,
            override val method: PaymentMethod
        ) : PaymentOutcome() {
            /**
             * Each outcome's label drops the "Outcome" suffix, for example "Extra(" here.
             */
            override fun toString(): String {
                return "Extra(groupType=$groupType, orderInfo=$orderInfo, response=$response, originalAmount=$originalAmount, preOrderResponse=$preOrderResponse, method=$method)"
            }
        }

        @Parcelize
        data class SuccessExtraOutcome(
            override val groupType: Int,
            override val orderInfo: GetOrderInfoResponse?,
            override val response: ResponseObject,
            override val originalAmount: Double,
            override val preOrderResponse: CreatePreOrderResponse,
            override val method: PaymentMethod
        ) : PaymentOutcome() {
            override fun toString(): String {
                return "SuccessExtra(groupType=$groupType, orderInfo=$orderInfo, response=$response, originalAmount=$originalAmount, preOrderResponse=$preOrderResponse, method=$method)"
            }
        }

        @Parcelize
        data class InsufficientOutcome(
            override val groupType: Int,
            override val orderInfo: GetOrderInfoResponse?,
            override val response: ResponseObject,
            override val originalAmount: Double,
            override val preOrderResponse: CreatePreOrderResponse,
            override val method: PaymentMethod
        ) : PaymentOutcome() {
            override fun toString(): String {
                return "Insufficient(groupType=$groupType, orderInfo=$orderInfo, response=$response, originalAmount=$originalAmount, preOrderResponse=$preOrderResponse, method=$method)"
            }
        }

        @Parcelize
        data class SuccessInsufficientOutcome(
            override val groupType: Int,
            override val orderInfo: GetOrderInfoResponse?,
            override val response: ResponseObject,
            override val originalAmount: Double,
            override val preOrderResponse: CreatePreOrderResponse,
            override val method: PaymentMethod
        ) : PaymentOutcome() {
            /**
             * The "SuccessInsufficient" label follows the same pattern as the three outcomes
             * above.
             */
            override fun toString(): String {
                return "SuccessInsufficient(groupType=$groupType, orderInfo=$orderInfo, response=$response, originalAmount=$originalAmount, preOrderResponse=$preOrderResponse, method=$method)"
            }
        }
    }
}
