/*
 * Holds the settings for one payment session, built through a copy-on-write builder. Each withX
 * call on PaymentOptionBuilder returns a modified copy, and build() hands the final builder to the
 * private constructor, whose init block copies the builder's values into the option's own
 * properties. The derived service and isAuthorized properties read those values each time they are
 * accessed.
 */
package vn.wellaren.paymentsdk.data.model

import androidx.annotation.Keep
import androidx.annotation.StyleRes
import app.di.PaymentRepository.PaymentUtils.toRawFormatPhoneNumber
import vn.wellaren.model.Language
import java.io.Serializable

/**
 * The constructor is private, so build() is the only way to get an instance; Java serialization
 * succeeds only if the types held in the fields are serializable too.
 */
class PaymentOption private constructor(builder: PaymentOptionBuilder) :
    Serializable {

    val language: Language
    /**
     * Holds -1 when the builder was never given a style.
     */
    @get:StyleRes
    val styleResId: Int

    val customerEmail: String
    val customerPhone: String
    val userId: String
    val authToken: String
    val bankCode: String
    val itemCode: String
    val period: Int
    val shopId: Long
    val paymentMethods: List<PaymentMethod>
    /**
     * This is the only var property, so the transaction type can change after build(), and service
     * follows the change.
     */
    var transactionType: SDKTransactionType
    val tokenWrapper: TokenWrapper?

    val appCode: String

    init {
        this.language = builder.language
        this.styleResId = builder.styleResId
        this.customerEmail = builder.customerEmail
        this.customerPhone = builder.customerPhone
        this.userId = builder.userId
        this.authToken = builder.authToken
        this.bankCode = builder.bankCode
        this.itemCode = builder.itemCode
        this.period = builder.period
        this.shopId = builder.shopId
        this.paymentMethods = builder.paymentMethods
        this.transactionType = builder.transactionType
        this.tokenWrapper = builder.tokenWrapper
        this.appCode = builder.appCode
    }

    /**
     * Recomputed on every read from the current transactionType.
     */
    val service: String
        get() = transactionType.service


    /**
     * The builder defaults both values to empty strings, so unless both withUserId and
     * withAuthToken were called with non-empty values, this is false.
     */
    val isAuthorized: Boolean
        get() = userId.isNotEmpty() && authToken.isNotEmpty()

    /**
     * Because each withX uses copy(), the receiver is left unchanged; for example,
     * builder.withShopId(5) on its own line has no effect unless its result is kept or chained.
     */
    @Keep
    data class PaymentOptionBuilder(
        val language: Language = Language.VIETNAMESE,
        @param:StyleRes val styleResId: Int = -1,
        val customerEmail: String = "",
        val customerPhone: String = "",
        val userId: String = "",
        val authToken: String = "",
        val bankCode: String = "",
        val itemCode: String = "",
        val period: Int = 0,
        val shopId: Long = 0,
        val tokenWrapper: TokenWrapper? = null,
        val appCode: String = "",
        val paymentMethod: PaymentMethod = PaymentMethod.Unknown(),
        val paymentMethods: List<PaymentMethod> = ArrayList(),
        val transactionType: SDKTransactionType = SDKTransactionType.ECOMMERCE

    ) {

        fun withAppCode(appCode: String) = copy(appCode = appCode)

        fun withAuthToken(authToken: String) = copy(authToken = authToken)

        fun withBankCode(bankCode: String) = copy(bankCode = bankCode)

        fun withCustomerEmail(customerEmail: String) =
            copy(customerEmail = customerEmail)

        // The phone number is normalized before it is stored
        fun withCustomerPhone(customerPhone: String) = copy(customerPhone = customerPhone.toRawFormatPhoneNumber())

        fun withItemCode(itemCode: String) = copy(itemCode = itemCode)

        fun withLanguage(language: Language) = copy(language = language)

        fun withPaymentToken(tokenWrapper: TokenWrapper?) = copy(tokenWrapper = tokenWrapper)

        fun withPeriod(period: Int) = copy(period = period)

        fun withSDKTransactionType(transactionType: SDKTransactionType) =
            copy(transactionType = transactionType)

        fun withShopId(shopId: Long) = copy(shopId = shopId)

        fun withStyleResId(@StyleRes styleResId: Int) = copy(styleResId = styleResId)

        fun withSupportedPaymentMethods(paymentMethods: List<PaymentMethod>) =
            copy(paymentMethods = paymentMethods)

        fun withUserId(userId: String) = copy(userId = userId)

        fun build(): PaymentOption {
            return PaymentOption(this)
        }
    }

    @Keep
    companion object {
        @JvmStatic
        fun newBuilder() = PaymentOptionBuilder()
    }
}
