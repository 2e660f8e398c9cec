/*
 * Exception carrying a bank name and minimum amount beside a fixed message resource; the name and
 * message default to empty and the amount to zero.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

class InvalidMinAmountInstallment(val bankName: String = "", val minAmount: Double = 0.0, message: String = "") :
    WellarenException(message = message, messageRes = R.string.text_installment_min_amount)
