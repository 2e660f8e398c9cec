/*
 * Models each payment option the SDK can offer as a sealed, Parcelable hierarchy whose subclasses
 * carry default icon and label resources, a sequential type code and a one-bit value. A
 * supported-methods bitmask goes through get, which tests each known bit and builds a default
 * instance through from. copy then attaches banks, the promotion flag and a SupportMethod while
 * keeping every other field. The base-class getters read flags from that attached SupportMethod.
 * getDrawable picks a vector or a raster icon from the running OS version whenever a default icon
 * argument is evaluated.
 */
package vn.wellaren.paymentsdk.data.model

import android.os.Build
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.Keep
import androidx.annotation.StringRes
import kotlinx.android.parcel.Parcelize
import kotlin.jvm.JvmStatic
import vn.wellaren.paymentsdk.R

/**
 * Subclasses with no banks constructor property call PaymentMethod() with no arguments, so their
 * banks is always the empty default list.
 */
@Keep
sealed class PaymentMethod(
    // Transient: the subclasses that have banks keep them in their own field, and Gson takes one
    // field per name when the payment option is stored.
    @Transient open val banks: List<Bank> = arrayListOf(),
) : Parcelable {

    @get:StringRes
    abstract val stringResId: Int

    @get:DrawableRes
    abstract val drawableResId: Int

    @get:DrawableRes
    abstract val stylizedDrawableResId: Int

    /**
     * Sequential code that is not a bit flag; findPaymentMethod and paymentMethodType work with
     * this code, while from and get work with value.
     */
    abstract val type: Int

    /**
     * Power-of-two flag, different for each known subclass, matched against the supported-methods
     * mask by from and get.
     */
    abstract val value: Int

    /**
     * True only for DomesticCard, InternationalCard, Token, Installment and Recurring, which are
     * the subclasses that declare their own banks property.
     */
    abstract val hasSupportedBanks: Boolean

    abstract val isSupportPromotion: Boolean

    /**
     * Stays null on instances built by from until copy attaches one, so every flag derived from it
     * below reads false until then.
     */
    abstract val supportMethod: SupportMethod?

    abstract fun copy(
        banks: List<Bank>? = null,
        isSupportPromotion: Boolean? = null,
        supportedMethod: SupportMethod? = null
    ): PaymentMethod

    override fun equals(other: Any?): Boolean {
        return other is PaymentMethod && other.type == this.type
    }

    override fun hashCode(): Int {
        var result = type
        result = 31 * result + 31 * value
        return result
    }

    /**
     * Falls back to false when no SupportMethod is attached.
     */
    val disabledPaymentResult: Boolean get() = supportMethod?.disabledPaymentResult ?: false

    /**
     * AppToApp is excluded even when its SupportMethod is INTERNAL; with no SupportMethod the
     * comparison is null == INTERNAL, which gives false.
     */
    val isInternal: Boolean get() = supportMethod?.methodType == PaymentType.INTERNAL && this !is AppToApp

    val paymentMethodType: Int
        get() {
            // A Token counts as TOKEN_TYPE only if its tokenInfo has a non-empty paymentTokenId; a
            // null tokenInfo or an empty id falls through to the instance's own type.
            if (this is Token && !this.tokenInfo?.paymentTokenId.isNullOrEmpty()) return TOKEN_TYPE
            return this.type
        }

    /**
     * False when no SupportMethod is attached.
     */
    val isTokenSupported: Boolean get() = supportMethod?.isSupportedToken ?: false

    /**
     * getDrawable runs only when the caller omits drawableResId, so the API-level choice is made
     * once for each constructed instance.
     */
    @Parcelize
    data class DomesticCard(
        @DrawableRes override val drawableResId: Int = getDrawable(
            R.drawable.ic_payment_domestic_wrapped,
            R.mipmap.ic_payment_domestic,
        ),
        @DrawableRes override val stylizedDrawableResId: Int = R.drawable.ic_payment_domestic_stylized_wrapped,
        @StringRes override val stringResId: Int = R.string.text_method_domestic_card,
        override val type: Int = DOMESTIC_CARD_TYPE,
        override val value: Int = DOMESTIC_CARD_VALUE,
        override val hasSupportedBanks: Boolean = true,
        override val isSupportPromotion: Boolean = false,
        override val supportMethod: SupportMethod? = null,
        override val banks: List<Bank> = arrayListOf(),
    ) : PaymentMethod(), Parcelable {
        /**
         * Calls the generated data-class copy. A null argument keeps the current value, so
         * copy(banks = list) replaces only the banks and keeps the promotion flag and
         * SupportMethod.
         */
        override fun copy(
            banks: List<Bank>?,
            isSupportPromotion: Boolean?,
            supportedMethod: SupportMethod?
        ): PaymentMethod {
            return copy(
                isSupportPromotion = isSupportPromotion ?: this.isSupportPromotion,
                banks = banks ?: this.banks,
                supportMethod = supportedMethod ?: this.supportMethod
            )
        }
    }

    @Parcelize
    data class InternationalCard(
        @DrawableRes override val drawableResId: Int = getDrawable(
            R.drawable.ic_payment_international_wrapped,
            R.mipmap.ic_payment_credit
        ),
        @DrawableRes override val stylizedDrawableResId: Int = R.drawable.ic_payment_international_stylized_wrapped,
        @StringRes override val stringResId: Int = R.string.text_method_international_card,
        override val type: Int = INTERNATIONAL_CARD_TYPE,
        override val value: Int = INTERNATIONAL_CARD_VALUE,
        override val hasSupportedBanks: Boolean = true,
        override val isSupportPromotion: Boolean = false,
        override val supportMethod: SupportMethod? = null,
        override val banks: List<Bank> = arrayListOf(),
        val tokenInfo: TokenizationInfo? = null
    ) : PaymentMethod(), Parcelable {
        /**
         * Fields not named here, such as tokenInfo, are carried over unchanged by the generated
         * copy.
         */
        override fun copy(
            banks: List<Bank>?,
            isSupportPromotion: Boolean?,
            supportedMethod: SupportMethod?
        ): PaymentMethod {
            return copy(
                isSupportPromotion = isSupportPromotion ?: this.isSupportPromotion,
                banks = banks ?: this.banks,
                supportMethod = supportedMethod ?: this.supportMethod
            )
        }
    }

    @Parcelize
    data class PayAtStore(
        @DrawableRes override val drawableResId: Int = getDrawable(
            R.drawable.ic_payment_pay_at_store_wrapped,
            R.mipmap.ic_payment_store
        ),
        @DrawableRes override val stylizedDrawableResId: Int = R.drawable.ic_payment_pay_at_store_stylized_wrapped,
        @StringRes override val stringResId: Int = R.string.text_method_pay_at_store,
        override val type: Int = PAY_AT_STORE_TYPE,
        override val value: Int = PAY_AT_STORE_VALUE,
        override val hasSupportedBanks: Boolean = false,
        override val isSupportPromotion: Boolean = false,
        override val supportMethod: SupportMethod? = null
    ) : PaymentMethod(), Parcelable {
        /**
         * The banks argument is ignored because PayAtStore has no banks property of its own. Any
         * list passed here is dropped, and banks stays empty.
         */
        override fun copy(
            banks: List<Bank>?,
            isSupportPromotion: Boolean?,
            supportedMethod: SupportMethod?
        ): PaymentMethod {
            return copy(
                isSupportPromotion = isSupportPromotion ?: this.isSupportPromotion,
                supportMethod = supportedMethod ?: this.supportMethod
            )
        }
    }

    @Parcelize
    data class EWallet(
        @DrawableRes override val drawableResId: Int = getDrawable(
            R.drawable.ic_payment_e_wallet_wrapped,
            R.mipmap.ic_payment_wallet
        ),
        @DrawableRes override val stylizedDrawableResId: Int = R.drawable.ic_payment_e_wallet_stylized_wrapped,
        @StringRes override val stringResId: Int = R.string.text_method_ewallet,
        override val type: Int = E_WALLET_TYPE,
        override val value: Int = E_WALLET_VALUE,
        override val hasSupportedBanks: Boolean = false,
        override val isSupportPromotion: Boolean = false,
        override val supportMethod: SupportMethod? = null,
    ) : PaymentMethod(), Parcelable {
        /**
         * Like PayAtStore, a banks argument is dropped; only the promotion flag and SupportMethod
         * can change.
         */
        override fun copy(
            banks: List<Bank>?,
            isSupportPromotion: Boolean?,
            supportedMethod: SupportMethod?
        ): PaymentMethod {
            return copy(
                isSupportPromotion = isSupportPromotion ?: this.isSupportPromotion,
                supportMethod = supportedMethod ?: this.supportMethod
            )
        }
    }

    @Parcelize
    data class Token(
        @DrawableRes override val drawableResId: Int = getDrawable(
            R.drawable.ic_payment_token_wrapped,
            R.mipmap.ic_payment_token
        ),
        @DrawableRes override val stylizedDrawableResId: Int = R.drawable.ic_payment_token_stylized_wrapped,
        @StringRes override val stringResId: Int = R.string.text_method_token,
        override val type: Int = TOKEN_TYPE,
        override val value: Int = TOKEN_VALUE,
        override val hasSupportedBanks: Boolean = true,
        override val isSupportPromotion: Boolean = false,
        override val supportMethod: SupportMethod? = null,
        override val banks: List<Bank> = arrayListOf(),
        val paymentTokens: List<PaymentToken> = arrayListOf(),
        val tokenInfo: TokenizationInfo? = null
    ) : PaymentMethod(), Parcelable {
        /**
         * paymentTokens and tokenInfo are kept as they are; only banks, the promotion flag and
         * SupportMethod can change.
         */
        override fun copy(
            banks: List<Bank>?,
            isSupportPromotion: Boolean?,
            supportedMethod: SupportMethod?
        ): PaymentMethod {
            return copy(
                isSupportPromotion = isSupportPromotion ?: this.isSupportPromotion,
                banks = banks ?: this.banks,
                supportMethod = supportedMethod ?: this.supportMethod
            )
        }

        /**
         * Works on a mutable copy, so this instance's list is untouched. remove drops only the
         * first element equal to paymentToken. If nothing matches, the returned Token has the same
         * tokens.
         */
        fun removeToken(paymentToken: PaymentToken): Token {
            val newCards = paymentTokens.toMutableList()
            newCards.remove(paymentToken)
            return copy(paymentTokens = newCards)
        }

        /**
         * Returns null both for an empty list and for two or more tokens; only exactly one token
         * yields a value.
         */
        fun getSinglePaymentToken(): PaymentToken? {
            return if (paymentTokens.size == 1) paymentTokens.first() else null
        }

        /**
         * Unlike getSinglePaymentToken, returns the first token even when several exist, and null
         * only when the list is empty.
         */
        fun getPaymentToken(): PaymentToken? {
            return paymentTokens.firstOrNull()
        }
    }

    @Parcelize
    data class Installment(
        @DrawableRes override val drawableResId: Int = getDrawable(
            R.drawable.ic_payment_installment_wrapped,
            R.mipmap.ic_payment_installment
        ),
        @DrawableRes override val stylizedDrawableResId: Int = R.drawable.ic_payment_installment_stylized_wrapped,
        @StringRes override val stringResId: Int = R.string.text_method_installment,
        override val type: Int = INSTALLMENT_TYPE,
        override val value: Int = INSTALLMENT_VALUE,
        override val hasSupportedBanks: Boolean = true,
        override val isSupportPromotion: Boolean = false,
        override val supportMethod: SupportMethod? = null,
        override val banks: List<Bank> = arrayListOf(),
    ) : PaymentMethod(), Parcelable {
        override fun copy(
            banks: List<Bank>?,
            isSupportPromotion: Boolean?,
            supportedMethod: SupportMethod?
        ): PaymentMethod {
            return copy(
                isSupportPromotion = isSupportPromotion ?: this.isSupportPromotion,
                banks = banks ?: this.banks,
                supportMethod = supportedMethod ?: this.supportMethod
            )
        }

        /**
         * The upper bound is inclusive. With maxAmount 5000000.0, a cashAmount of 5000000.0 passes
         * and 5000001.0 fails. A null bank or a null maxAmount always gives false.
         */
        fun isValidMaxAmountInstallment(cashAmount: Double, bank: Bank?): Boolean {
            return bank?.maxAmount != null && cashAmount <= bank.maxAmount
        }

        /**
         * The lower bound is inclusive. With minAmount 3000000.0, a cashAmount of 3000000.0
         * passes. A null bank or a null minAmount always gives false, so a bank that lists no
         * minimum never validates.
         */
        fun isValidMinAmountInstallment(cashAmount: Double, bank: Bank?): Boolean {
            return bank?.minAmount != null && cashAmount >= bank.minAmount
        }
    }

    @Parcelize
    data class QRCode(
        @DrawableRes override val drawableResId: Int = getDrawable(
            R.drawable.ic_payment_qr_wrapped,
            R.mipmap.ic_payment_qr
        ),
        @DrawableRes override val stylizedDrawableResId: Int = R.drawable.ic_payment_qr_stylized_wrapped,
        @StringRes override val stringResId: Int = R.string.text_method_qr_code,
        override val type: Int = QR_CODE_TYPE,
        override val value: Int = QR_CODE_VALUE,
        override val hasSupportedBanks: Boolean = false,
        override val isSupportPromotion: Boolean = false,
        override val supportMethod: SupportMethod? = null,
        val supportedQRS: List<SupportedQR> = emptyList()
    ) : PaymentMethod(), Parcelable {
        /**
         * supportedQRS is kept as it is, and a banks argument is dropped because QRCode has no
         * banks property.
         */
        override fun copy(
            banks: List<Bank>?,
            isSupportPromotion: Boolean?,
            supportedMethod: SupportMethod?
        ): PaymentMethod {
            return copy(
                isSupportPromotion = isSupportPromotion ?: this.isSupportPromotion,
                supportMethod = supportedMethod ?: this.supportMethod
            )
        }
    }

    @Parcelize
    data class AppToApp(
        @DrawableRes override val drawableResId: Int = getDrawable(
            R.drawable.ic_payment_app_wrapped,
            R.mipmap.ic_payment_app2app
        ),
        @DrawableRes override val stylizedDrawableResId: Int = R.drawable.ic_payment_app_stylized_wrapped,
        @StringRes override val stringResId: Int = R.string.text_method_app_to_app,
        override val type: Int = APP_2_APP_TYPE,
        override val value: Int = APP_2_APP_VALUE,
        override val hasSupportedBanks: Boolean = false,
        override val isSupportPromotion: Boolean = false,
        override val supportMethod: SupportMethod? = null,
        val supportedApps: List<SupportedApp> = emptyList(),
        val createPreOrderResponse: CreatePreOrderResponse? = null
    ) : PaymentMethod(), Parcelable {
        /**
         * supportedApps and createPreOrderResponse are carried over unchanged; a banks argument is
         * dropped.
         */
        override fun copy(
            banks: List<Bank>?,
            isSupportPromotion: Boolean?,
            supportedMethod: SupportMethod?
        ): PaymentMethod {
            return copy(
                isSupportPromotion = isSupportPromotion ?: this.isSupportPromotion,
                supportMethod = supportedMethod ?: this.supportMethod
            )
        }
    }

    /**
     * Pay money transfer method
     */
    @Parcelize
    data class PayTransfer(
        @DrawableRes override val drawableResId: Int = -1,
        @DrawableRes override val stylizedDrawableResId: Int = R.drawable.ic_payment_qr_stylized_wrapped,
        @StringRes override val stringResId: Int = R.string.text_method_pay_transfer,
        override val type: Int = PAY_TRANSFER_TYPE,
        override val value: Int = PAY_TRANSFER_VALUE,
        override val hasSupportedBanks: Boolean = false,
        override val isSupportPromotion: Boolean = false,
        override val supportMethod: SupportMethod? = null,
        val supportedQRS: List<SupportedQR> = emptyList()
    ) : PaymentMethod(), Parcelable {
        /**
         * Same rules as QRCode: supportedQRS is kept, and a banks argument is ignored.
         */
        override fun copy(
            banks: List<Bank>?,
            isSupportPromotion: Boolean?,
            supportedMethod: SupportMethod?
        ): PaymentMethod {
            return copy(
                isSupportPromotion = isSupportPromotion ?: this.isSupportPromotion,
                supportMethod = supportedMethod ?: this.supportMethod
            )
        }
    }

    /**
     * Recurring method
     */
    @Parcelize
    data class Recurring(
        @DrawableRes override val drawableResId: Int = -1,
        @DrawableRes override val stylizedDrawableResId: Int = R.drawable.ic_recurring_icon,
        @StringRes override val stringResId: Int = R.string.text_method_recurring,
        override val type: Int = RECURRING_TYPE,
        override val value: Int = RECURRING_VALUE,
        override val hasSupportedBanks: Boolean = true,
        override val isSupportPromotion: Boolean = false,
        override val supportMethod: SupportMethod? = null,
        override val banks: List<Bank> = arrayListOf()
    ) : PaymentMethod(), Parcelable {
        /**
         * Recurring keeps its own banks, so unlike the subclasses with no banks list, a non-null
         * banks argument here replaces the list.
         */
        override fun copy(
            banks: List<Bank>?,
            isSupportPromotion: Boolean?,
            supportedMethod: SupportMethod?
        ): PaymentMethod {
            return copy(
                isSupportPromotion = isSupportPromotion ?: this.isSupportPromotion,
                supportMethod = supportedMethod ?: this.supportMethod,
                banks = banks ?: this.banks,
            )
        }
    }

    @Parcelize
    data class CashOnDelivery(
        @DrawableRes override val drawableResId: Int = -1,
        @DrawableRes override val stylizedDrawableResId: Int = R.drawable.ic_payment_cod_stylized_wrapped,
        @StringRes override val stringResId: Int = R.string.text_method_cod,
        override val type: Int = COD_TYPE,
        override val value: Int = COD_VALUE,
        override val hasSupportedBanks: Boolean = false,
        override val isSupportPromotion: Boolean = false,
        override val supportMethod: SupportMethod? = null
    ) : PaymentMethod(), Parcelable {
        /**
         * A banks argument is dropped because CashOnDelivery has no banks property.
         */
        override fun copy(
            banks: List<Bank>?,
            isSupportPromotion: Boolean?,
            supportedMethod: SupportMethod?
        ): PaymentMethod {
            return copy(
                isSupportPromotion = isSupportPromotion ?: this.isSupportPromotion,
                supportMethod = supportedMethod ?: this.supportMethod
            )
        }
    }

    @Parcelize
    data class SamsungPay(
        @DrawableRes override val drawableResId: Int = -1,
        @DrawableRes override val stylizedDrawableResId: Int = R.drawable.ic_payment_samsung_pay_stylized_wrapped,
        @StringRes override val stringResId: Int = R.string.text_method_samsung_pay,
        override val type: Int = SAMSUNG_PAY_TYPE,
        override val value: Int = SAMSUNG_PAY_VALUE,
        override val hasSupportedBanks: Boolean = false,
        override val isSupportPromotion: Boolean = false,
        override val supportMethod: SupportMethod? = null
    ) : PaymentMethod(), Parcelable {
        /**
         * A banks argument is dropped because SamsungPay has no banks property.
         */
        override fun copy(
            banks: List<Bank>?,
            isSupportPromotion: Boolean?,
            supportedMethod: SupportMethod?
        ): PaymentMethod {
            return copy(
                isSupportPromotion = isSupportPromotion ?: this.isSupportPromotion,
                supportMethod = supportedMethod ?: this.supportMethod
            )
        }
    }

    /**
     * Returned by from for any value it does not recognise. Its type and value are -1, so it
     * matches no type code or bit.
     */
    @Parcelize
    data class Unknown(
        @DrawableRes override val drawableResId: Int = -1,
        @StringRes override val stringResId: Int = -1,
        @DrawableRes override val stylizedDrawableResId: Int = -1,
        override val type: Int = -1,
        override val value: Int = -1,
        override val hasSupportedBanks: Boolean = false,
        override val isSupportPromotion: Boolean = false,
        override val supportMethod: SupportMethod? = null
    ) : PaymentMethod(), Parcelable {
        /**
         * Returns the same instance with every argument ignored, so supportMethod stays null and
         * the flags derived from it stay false.
         */
        override fun copy(
            banks: List<Bank>?,
            isSupportPromotion: Boolean?,
            supportedMethod: SupportMethod?
        ): PaymentMethod = this
    }

    @Keep
    companion object {

        /**
         * Each TYPE is a small sequential index, and each VALUE is a single bit written in hex
         * with its decimal alongside. For example, INSTALLMENT has type 5 and value 0x20, which is
         * 1 shl 5.
         */
        const val DOMESTIC_CARD_TYPE = 0
        const val DOMESTIC_CARD_VALUE = 0x00000002     // 2

        const val INTERNATIONAL_CARD_TYPE = 1
        const val INTERNATIONAL_CARD_VALUE = 0x00000004 // 4

        const val E_WALLET_TYPE = 3
        const val E_WALLET_VALUE = 0x00000001   // 1

        const val TOKEN_TYPE = 4
        const val TOKEN_VALUE = 0x00000010 // 16

        const val PAY_AT_STORE_TYPE = 2
        const val PAY_AT_STORE_VALUE = 0x00000008 // 8

        const val INSTALLMENT_TYPE = 5
        const val INSTALLMENT_VALUE = 0x00000020 // 32

        const val QR_CODE_TYPE = 6
        const val QR_CODE_VALUE = 0x00000040 // 64

        const val APP_2_APP_TYPE = 7
        const val APP_2_APP_VALUE = 0x00000080 // 128

        const val E_WALLET_ACCOUNT_TYPE = 8
        const val E_WALLET_ACCOUNT_VALUE = 0x00000100 // 256

        const val PAY_TRANSFER_TYPE = 9
        const val PAY_TRANSFER_VALUE = 0x00000200 // 512

        const val RECURRING_TYPE = 10
        const val RECURRING_VALUE = 0x00000400 // 1024

        const val COD_TYPE = 11
        const val COD_VALUE = 0x00000800 // 2048

        const val SAMSUNG_PAY_TYPE = 13
        const val SAMSUNG_PAY_VALUE = 0x00002000 // 8192

        /**
         * Expects exactly one bit. A combined mask such as 3 (EWallet plus DomesticCard), or a
         * single bit with no branch such as 256, returns Unknown.
         */
        @JvmStatic
        fun from(value: Int): PaymentMethod {
            // Each branch builds a fresh instance with default arguments, so the result has empty
            // banks, isSupportPromotion false and a null SupportMethod.
            return when (value) {
                DOMESTIC_CARD_VALUE -> DomesticCard()
                INTERNATIONAL_CARD_VALUE -> InternationalCard()
                PAY_AT_STORE_VALUE -> PayAtStore()
                TOKEN_VALUE -> Token()
                E_WALLET_VALUE -> EWallet()
                INSTALLMENT_VALUE -> Installment()
                QR_CODE_VALUE -> QRCode()
                APP_2_APP_VALUE -> AppToApp()
                PAY_TRANSFER_VALUE -> PayTransfer()
                RECURRING_VALUE -> Recurring()
                COD_VALUE -> CashOnDelivery()
                SAMSUNG_PAY_VALUE -> SamsungPay()
                else -> Unknown()
            }
        }

        /**
         * Convert an enum support methods number to a list of choices methods
         */
        @JvmStatic
        fun get(methodSupport: Int): List<PaymentMethod> {
            // Tests the mask against each known bit in the order of collectPaymentMethodValues.
            // For methodSupport = 7 (1 | 2 | 4) the result is EWallet, DomesticCard,
            // InternationalCard. A mask of 0 gives an empty list, and bits missing from the list,
            // such as 256, are skipped.
            return collectPaymentMethodValues()
                .filter { supportedMethod ->
                    supportedMethod and methodSupport != 0
                }
                .map { from(it) }
        }

        /**
         * This order decides the order of get's result: EWallet comes first even though its type
         * code is 3. A new subclass needs an entry both here and in from before get can return it.
         */
        private fun collectPaymentMethodValues(): List<Int> {
            return listOf(
                E_WALLET_VALUE,
                DOMESTIC_CARD_VALUE,
                INTERNATIONAL_CARD_VALUE,
                PAY_AT_STORE_VALUE,
                TOKEN_VALUE,
                INSTALLMENT_VALUE,
                QR_CODE_VALUE,
                APP_2_APP_VALUE,
                PAY_TRANSFER_VALUE,
                RECURRING_VALUE,
                COD_VALUE,
                SAMSUNG_PAY_VALUE
            )
        }
    }

}

/**
 * Matches on the type code rather than the bit value, and returns the first match, or null when no
 * element has that type.
 */
fun List<PaymentMethod>.findPaymentMethod(type: Int): PaymentMethod? {
    return find { it.type == type }
}

/**
 * Selects the vector resource on Android N (API 24) and later, and the raster mipmap on older
 * versions.
 */
fun getDrawable(vectorDrawable: Int, imageDrawable: Int): Int {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) vectorDrawable else imageDrawable
}
