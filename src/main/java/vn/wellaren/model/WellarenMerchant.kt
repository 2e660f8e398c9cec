/*
 * Immutable merchant settings (environment, optional order converter, merchant ID and secret key),
 * all copied once from a Builder when it is constructed.
 */
package vn.wellaren.model

import androidx.annotation.Keep

@Keep
class WellarenMerchant private constructor(builder: Builder) {

    val environment: WellarenEnvironment = builder.environment
    val converter: OrderConverter? = builder.converter
    val merchantId: String = builder.merchantId
    val secretKey: String = builder.secretKey

    /**
     * True for every environment except PRODUCTION, including the default DEVELOPMENT.
     */
    fun isDevMode(): Boolean = environment != WellarenEnvironment.PRODUCTION


    /**
     * Each setter returns a new copy and never mutates, so calls must be chained or reassigned,
     * e.g. newBuilder().merchantId("m").secretKey("k").build().
     */
    @Keep
    data class Builder(
        val converter: OrderConverter? = null,
        val environment: WellarenEnvironment = WellarenEnvironment.DEVELOPMENT,
        val merchantId: String = "",
        val secretKey: String = ""
    ) {
        /**
         * Does no checks, so an unset merchantId or secretKey stays an empty string.
         */
        fun build() = WellarenMerchant(this)
        /**
         * Passing null throws IllegalArgumentException.
         */
        fun converter(converter: OrderConverter?) = copy(converter = requireNotNull(converter) { "converter must not be null" })
        fun environment(environment: WellarenEnvironment) = copy(environment = environment)
        fun merchantId(merchantId: String): Builder {
            require(merchantId.isNotEmpty()) { "merchantId must not be null or empty" }
            return copy(merchantId = merchantId)
        }
        fun secretKey(secretKey: String): Builder {
            require(secretKey.isNotEmpty()) { "secretKey must not be null or empty" }
            return copy(secretKey = secretKey)
        }
    }

    @Keep
    companion object {
        @JvmStatic
        fun newBuilder(): Builder = Builder()
    }
}
