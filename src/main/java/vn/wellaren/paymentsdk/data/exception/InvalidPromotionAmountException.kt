/*
 * Exception exposing a minimum amount that defaults to 0.0, beside a fixed message resource.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

class InvalidPromotionAmountException(val minAmount: Double = 0.0) :
    WellarenException(messageRes = R.string.msg_promotion_apply_invalid_amount)
