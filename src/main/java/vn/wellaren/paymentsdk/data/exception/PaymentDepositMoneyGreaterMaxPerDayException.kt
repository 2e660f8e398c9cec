/*
 * Single shared instance carrying code 10210, with no message resource given.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentDepositMoneyGreaterMaxPerDayException : WellarenException(10210)
