/*
 * Supplies the stored payment method, cast to AppToApp, in place of any error the stream raises.
 */
package app

import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.PaymentMethod

internal class AppToAppFallback(private val method: PaymentMethod) : Function<Throwable, PaymentMethod.AppToApp> {

    override fun apply(error: Throwable): PaymentMethod.AppToApp =
        this.method as PaymentMethod.AppToApp

}
