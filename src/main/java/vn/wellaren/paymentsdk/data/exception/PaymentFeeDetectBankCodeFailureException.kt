/*
 * Singleton carrying code 10104; one instance serves every throw of this error.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException

object PaymentFeeDetectBankCodeFailureException : WellarenException(10104)
