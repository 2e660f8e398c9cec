/*
 * Shares code 10001 with EmptyBankList, EmptyQRList and PaymentFee; compare the objects.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object EmptyAppListException : WellarenException(10001)
