/*
 * Also code 10001, like the three empty-list errors; match the object instead.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentFeeException : WellarenException(10001)
