/*
 * Shares code 10001 with three other errors, so match this object itself.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object EmptyBankListException : WellarenException(10001)
