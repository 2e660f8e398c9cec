/*
 * Exception with fixed code 9039 that carries the payment response, which may be null.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.data.model.PaymentResponse

class PaymentTokenCVVRequiredException(val paymentResponse: PaymentResponse?)
    :
    WellarenException(9039)
