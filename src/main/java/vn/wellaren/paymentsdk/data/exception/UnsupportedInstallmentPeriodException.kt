/*
 * Exception that passes its nullable message to the base, using an empty string for null.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

class UnsupportedInstallmentPeriodException(message: String?) : WellarenException(message = message ?: "")
