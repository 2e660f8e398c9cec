/*
 * Wraps a Boolean validity result in a PhoneValidAction for RxJava map calls; instance is one
 * shared mapper.
 */
package app.customerinfo

import app.customerinfo.state.CustomerInfoAction
import io.reactivex.functions.Function

class PhoneValidityMapper : Function<Boolean, CustomerInfoAction> {
    companion object {
        val instance = PhoneValidityMapper()
    }

    override fun apply(isValid: Boolean) = CustomerInfoAction.PhoneValidAction(isValid)
}
