/*
 * Shared singleton error carrying only code 10236, with no message resource passed.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object BankOtpInvalidException : WellarenException(10236)
