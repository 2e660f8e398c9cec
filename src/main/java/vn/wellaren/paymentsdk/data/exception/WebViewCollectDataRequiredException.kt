/*
 * Exception with fixed code 9035 that keeps the payment response; that response may be null.
 */
package vn.wellaren.paymentsdk.data.exception

import vn.wellaren.model.WellarenException
import vn.wellaren.paymentsdk.data.model.PaymentResponse

class WebViewCollectDataRequiredException(val paymentResponse: PaymentResponse?)
    :
    WellarenException(9035)
