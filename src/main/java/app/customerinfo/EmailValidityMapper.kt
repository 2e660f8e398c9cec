/*
 * Wraps a Boolean validity result in an EmailValidAction for RxJava map calls; instance is one
 * shared mapper.
 */
package app.customerinfo

import app.customerinfo.state.CustomerInfoAction
import io.reactivex.functions.Function

class EmailValidityMapper : Function<Boolean, CustomerInfoAction> {
    companion object {
        val instance = EmailValidityMapper()
    }

    override fun apply(isValid: Boolean) = CustomerInfoAction.EmailValidAction(isValid)
}
