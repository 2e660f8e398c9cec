/*
 * Defines every action the customer-info reducer handles: loading data, edits and validity results
 * for phone and email, bank fees and errors.
 */
package app.customerinfo.state

import app.PaymentBundle
import app.base2.Condition
import vn.wellaren.paymentsdk.data.model.BankFee
import vn.wellaren.paymentsdk.data.model.InputCardField

sealed class CustomerInfoAction {
    class LoadAction(val data: PaymentBundle, val inputFields: List<InputCardField>?) : CustomerInfoAction()
    class PhoneChangedAction(val phone: String) : CustomerInfoAction()
    class EmailChangedAction(val email: String) : CustomerInfoAction()

    /**
     * Validity actions report true from isSatisfied, so they change the rendered state.
     */
    class PhoneValidAction(val isValid: Boolean) : CustomerInfoAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }

    class EmailValidAction(val isValid: Boolean) : CustomerInfoAction(), Condition {
        override fun isSatisfied(): Boolean = true
    }

    /**
     * Unlike the validity actions, fee and error actions report false, and the reducer returns the
     * current state unchanged for both.
     */
    class BankFeesAction(val bankFees: List<BankFee>) : CustomerInfoAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }

    class ErrorAction(val throwable: Throwable) : CustomerInfoAction(), Condition {
        override fun isSatisfied(): Boolean = false
    }
}
