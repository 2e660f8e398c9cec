/*
 * Object error whose code 10105 is the only argument to WellarenException.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentFeeCardNotSupportException : WellarenException(10105)
