/*
 * Single shared instance carrying code 10209; no message resource is given.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentDepositTimesGreaterMaxPerDayException : WellarenException(10209)
