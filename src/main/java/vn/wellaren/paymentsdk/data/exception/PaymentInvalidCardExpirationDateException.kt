/*
 * Shares code 10218 with PaymentInvalidCardIssuanceDateException; compare the objects to tell them
 * apart.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentInvalidCardExpirationDateException : WellarenException(10218)
