/*
 * Shared object error whose only constructor argument is code 10213.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentWalletLockedForeverException : WellarenException(10213)
