/*
 * Shared object error whose only constructor argument is code 10212.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentWalletLockedException : WellarenException(10212)
