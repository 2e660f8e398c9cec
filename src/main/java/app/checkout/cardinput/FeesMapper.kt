/*
 * Wraps a loaded fee list in a BankFeesLoaded action. Only the List type is checked at run time,
 * because element types are erased.
 */
package app.checkout.cardinput

import app.payment.card.form.CardFormAction
import io.reactivex.functions.Function
import vn.wellaren.paymentsdk.data.model.BankFee

internal class FeesMapper<T, R>: Function<T, R> {

    override fun apply(t: T): R {
        return CardFormAction.BankFeesLoaded(t as List<BankFee>) as R
    }

    companion object {
        val instance = FeesMapper<List<BankFee>, CardFormAction>()
    }
}
