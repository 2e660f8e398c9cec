/*
 * Fills the stored AppToApp method with a pre-order response's supported apps and the response
 * itself.
 */
package app

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.CreatePreOrderResponse
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class AppToAppMapper(private val method: PaymentMethod) : Function<CreatePreOrderResponse, PaymentMethod.AppToApp> {

    override fun apply(response: CreatePreOrderResponse): PaymentMethod.AppToApp {
        val method = this.method as PaymentMethod.AppToApp
        // A null supportedApps becomes an empty list, so the copy never holds null apps.
        return method.copy(supportedApps = response.supportedApps ?: listOf(), createPreOrderResponse = response)
    }

}
