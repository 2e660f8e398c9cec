/*
 * Exception carrying a bank name and a period string beside a fixed message resource; the name,
 * period and message all default to empty strings.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.R

class InvalidPeriodInstallment(val bankName: String = "", val period: String = "", message: String = "") :
    WellarenException(message = message, messageRes = R.string.text_installment_invalid_period)
