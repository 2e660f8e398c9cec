/*
 * Same code 10218 as the expiration date error; only identity separates them.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentInvalidCardIssuanceDateException : WellarenException(10218)
