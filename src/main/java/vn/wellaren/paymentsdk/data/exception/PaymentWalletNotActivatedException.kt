/*
 * Shared object error whose only constructor argument is code 10211.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentWalletNotActivatedException : WellarenException(10211)
