/*
 * Base for requests that pass the SDK's configured language and a fixed version string to
 * WellarenRequest.
 */
package vn.wellaren.paymentsdk.data.model

import vn.wellaren.model.WellarenRequest
import vn.wellaren.paymentsdk.WellarenPaymentSDK

open class BasePaymentRequest : WellarenRequest(
    WellarenPaymentSDK.getInstance().paymentOption.language,
    "3.0.0-RC35"
)
