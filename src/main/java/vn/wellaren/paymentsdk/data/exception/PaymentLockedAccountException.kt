/*
 * One shared instance with code 10220 and no message resource argument.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentLockedAccountException : WellarenException(10220)
