/*
 * One shared instance with code 10240 and no message resource argument.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentMoneyNotEnoughException : WellarenException(10240)
